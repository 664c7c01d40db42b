/*
 * Shows one article link inside a WebView under a themed header, with an optional banner ad and a
 * full-screen ad on leaving. Only the URL from the "articleLink" extra loads in the view. Any
 * later navigation is handed to an outside app, and progress shows between page start and finish.
 * Leaving behaves as in the story form: the back press may show an interstitial, and the ad
 * callbacks registered in onResume then finish the back action.
 */
package com.garbedor.commondiseases.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.dialog.ButtonClickListener;

public class ArticleWebViewActivity extends BaseActivity {
    public static final int unusedCode = 0;
    public View headerView;
    public WebView webView;
    public String themeColor;
    public FrameLayout adContainer;

    public boolean fullScreenAdEnabled;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_webview);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        themeColor= Utility.getThemeColor(this);
        headerView = findViewById(R.id.header);
        RelativeLayout relHeader = headerView.findViewById(R.id.rlHeader);
        ImageView ivBack = headerView.findViewById(R.id.ivBack);
        ImageView ivAddPost = headerView.findViewById(R.id.ivAddPost);
        TextView tvPage = headerView.findViewById(R.id.tvPage);
        ivAddPost.setVisibility(View.INVISIBLE);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(getString(R.string.article_details));
        ImageView ivLogo = headerView.findViewById(R.id.ivAddPost);
        ivLogo.setVisibility(View.GONE);
        // Color.parseColor throws on a string it cannot read, so the theme colour must be a colour
        // string.
        relHeader.setBackgroundColor(Color.parseColor(themeColor));



        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new ButtonClickListener(this, 0));
        Intent intent = getIntent();
        webView = findViewById(R.id.webView);
        // A missing or empty link leaves the WebView blank, though the rest of the screen is still
        // set up.
        if (intent != null && intent.getExtras() != null) {
            String articleLink = intent.getStringExtra("articleLink");
            if (articleLink != null && articleLink.length() > 0) {
                webView.loadUrl(articleLink);
            }

        }
        webView.setWebViewClient(new ArticleWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    CommonDisease.showLogError("ArticleWebViewActivity", "shouldOverrideUrlLoading");
                }
                return true;

            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // Progress work runs on the UI thread through runOnUiThread, and each page start
                // is matched by the dismiss in onPageFinished.
                runOnUiThread(new ProgressOrToastRunnable(ArticleWebViewActivity.this, 0));
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                runOnUiThread(Utility::dismissProgress);
            }

        });
        adContainer = findViewById(R.id.adContainerView);
        // The container is shown only once a banner has loaded and hidden if loading fails; with
        // banners off it is hidden at once.
        if (Utility.bannerAd) {
            CommonDisease.setAdaptiveBannerAd(adContainer, ArticleWebViewActivity.this).setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    adContainer.setVisibility(View.GONE);
                }
            });
        }else {
            adContainer.setVisibility(View.GONE);
        }
        Utility.logCustomEvent(this,"ArticleFragmentDetail","ArticleFragmentDetail");
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Preloads the interstitial on every resume. Dismissing the ad, or failing to show it,
        // hands the back action to the dispatcher so the screen closes after the ad.
        InterstitialAdManager.INSTANCE.loadAd(this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdError(String error) {

            }

            @Override
            public void onAdAlreadyLoaded() {

            }

            @Override
            public void onAdDismissed() {
                getOnBackPressedDispatcher().onBackPressed();

            }

            @Override
            public void onAdShowError(String error) {
                getOnBackPressedDispatcher().onBackPressed();

            }
        });
    }
    @Override
    public void onBackPressed() {
        // Read on each press. When set, the ad is shown and closing waits for its callbacks;
        // otherwise the screen closes at once.
        fullScreenAdEnabled=SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);

        if (fullScreenAdEnabled){
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("ArticleWebViewActivity","onBackPressed");
        }
    }

    // The article page's client, made with the activity that shows it
    public static class ArticleWebViewClient extends WebViewClient {
        /**
         * Stored as a Context. The anonymous subclass above adds the link, progress and dismiss
         * handling.
         */
        public final Context activity;

        public ArticleWebViewClient(Context activity) {
            this.activity = activity;
        }
    }
}
