/*
 * Shows a paged list of health tips fetched from the server, with banner, native and full-screen
 * ads each switched on or off by stored preferences. onCreate builds the header, ads and
 * RecyclerView, then asks for page 1 through ApiClient with a NewsResponseCallback, while
 * NewsScrollListener asks for later pages as the list scrolls. The paging fields below are shared
 * state: the scroll listener reads and advances them, and the response callback settles or rolls
 * them back. The banner AdView follows the activity lifecycle, and each resume loads an
 * interstitial whose callback completes a back navigation.
 */
package com.garbedor.commondiseases.MoreActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.adapter.NewsAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.nativeAd.AdmobNativeAdAdapter;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdView;

import app.click.ClickActionListener;

public class NewsActivity extends BaseActivity {
    /**
     * NewsScrollListener reads isLoading and lastPage to decide whether to ask for another page.
     * currentPage starts at 1, and NewsResponseCallback compares it with the server's total page count.
     */
    public boolean isLoading = false;
    public boolean lastPage = false;
    public int currentPage = 1;
    /**
     * Both flags are read once in onCreate; NewsResponseCallback checks them again before swapping
     * the RecyclerView's adapter.
     */
    public boolean bannerAdEnabled = false;
    public boolean nativeAdEnabled = false;
    public FrameLayout adContainer;
    public AdView adView;
    public RecyclerView recyclerView;
    /**
     * Holds the actual data; when native ads are on it sits inside a wrapper adapter, and the
     * callbacks still add items to this object directly.
     */
    public NewsAdapter newsAdapter;
    public boolean fullScreenAdEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        recyclerView = findViewById(R.id.idRvNews);
        adContainer = findViewById(R.id.adContainerView);
        CommonDisease commonDisease = (CommonDisease) getApplicationContext();
        // The stored theme color is passed to Color.parseColor, which accepts forms such as
        // "#RRGGBB" or a color name and throws on anything else.
        String code = Utility.getThemeColor(NewsActivity.this);
        View viewHeader = findViewById(R.id.header);
        RelativeLayout rlHeader = viewHeader.findViewById(R.id.rlHeader);
        rlHeader.setBackgroundColor(Color.parseColor(code));
        ImageView arrowBack = viewHeader.findViewById(R.id.ivBack);
        ImageView ivAddPost = viewHeader.findViewById(R.id.ivAddPost);
        TextView tvPage = viewHeader.findViewById(R.id.tvPage);
        ivAddPost.setVisibility(View.GONE);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(getString(R.string.health_tips));
        arrowBack.setVisibility(View.VISIBLE);
        arrowBack.setOnClickListener(new ClickActionListener(this, 0));
        bannerAdEnabled = SharedPrefManager.getInstance(NewsActivity.this).getBooleanPreference("banner_screen_ad");
        if (bannerAdEnabled) {
            // The container stays as laid out until NewsAdListener shows it on load or hides it on
            // failure.
            adView = CommonDisease.setAdaptiveBannerAd(adContainer, NewsActivity.this);
            adView.setAdListener(new NewsAdListener(this));
        } else {
            adContainer.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newsAdapter = new NewsAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        nativeAdEnabled = SharedPrefManager.getInstance(NewsActivity.this).getBooleanPreference("native_ad");
        if (nativeAdEnabled) {
            // Wraps newsAdapter in the native ad adapter built with an item interval of
            // Utility.NativeAdsLoadCount and the "medium" layout name.
            AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder
                    .with(getString(R.string.nativeId), newsAdapter,
                            "medium")
                    .adItemInterval(Utility.NativeAdsLoadCount)
                    .isFromSingleAds(false)
                    .build();
            recyclerView.setAdapter(admobNativeAdAdapter);
        } else {
            recyclerView.setAdapter(newsAdapter);
        }
        // The scroll listener gets the same layout manager the RecyclerView uses.
        recyclerView.addOnScrollListener(new NewsScrollListener(this, layoutManager));
        // This progress is dismissed right away when offline, or by NewsResponseCallback once page
        // 1 answers.
        Utility.showProgress("Please wait...", NewsActivity.this);
        if (ConnectionManager.checkInternetConnection(this)) {
            // The first request passes isLoadMore false, so on errors its callback shows a toast
            // instead of rolling back currentPage.
            ApiClient.news("10", currentPage, new NewsResponseCallback(this, false));
        } else {
            Utility.dismissProgress();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // An interstitial load is started on every resume, each time with a new NewsAdCallback
        // bound to this activity.
        InterstitialAdManager.INSTANCE.loadAd(NewsActivity.this, new NewsAdCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The preference is read again on each press. When it is on, this press only shows the ad,
        // and NewsAdCallback continues the back navigation after the ad.
        fullScreenAdEnabled = SharedPrefManager.getInstance(NewsActivity.this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (fullScreenAdEnabled)
            InterstitialAdManager.INSTANCE.showAd(NewsActivity.this);
        else {
            super.onBackPressed();
            CommonDisease.showLogError("NewsActivity", "onBackPressed");
        }
    }

    @Override
    public void onDestroy() {
        // adView stays null when banner ads are off, which is why onResume, onPause and here all
        // check it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
}
