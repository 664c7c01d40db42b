/*
 * Builds the diet plan screen: a header tinted with the app's theme colour and titled "Diet plan",
 * a back arrow, and a shimmer list. Leaving the screen goes through an interstitial ad. onResume
 * asks InterstitialAdManager to load an ad each time the screen comes to the foreground. A back
 * press shows that ad when the "full_screen_ad" preference is set, and otherwise leaves at once.
 * When the ad is dismissed or fails to show, the callback hands a back press to the
 * OnBackPressedDispatcher.
 */
package com.garbedor.commondiseases.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

import java.util.ArrayList;

public class DietplanAllDataActivity extends BaseActivity {
    public boolean showFullScreenAd;
    private final ArrayList<Object> dietplanModelArrayList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dietplan_all_data);
        String themeColor = Utility.getThemeColor(this);
        View view = findViewById(R.id.header);
        RelativeLayout rlheader  =  view.findViewById(R.id.rlHeader);
        // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
        // colour string it can parse, so a bad value stops onCreate here.
        rlheader.setBackgroundColor(Color.parseColor(themeColor));
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ImageView ivAddPost = view.findViewById(R.id.ivAddPost);
        TextView tvPage = view.findViewById(R.id.tvPage);
        ivAddPost.setVisibility(View.GONE);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText("Diet plan");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header arrow shows the ad without reading the "full_screen_ad" preference.
                // It relies on the onAdDismissed or onAdShowError callback registered in onResume
                // to carry the back navigation on.
                InterstitialAdManager.INSTANCE.showAd(DietplanAllDataActivity.this);
            }
        });
        ShimmerRecyclerView dieplanlist = findViewById(R.id.rvdieplan);
    }
    @Override
    public final void onResume() {
        super.onResume();
        // The ad is requested on every resume, so the callbacks below are tied to this activity
        // instance. Only dismissal and show errors do anything; load results are ignored.
        InterstitialAdManager.INSTANCE.loadAd(this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdAlreadyLoaded() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdDismissed() {
                // Dismissal and show failure both forward a back press through the dispatcher
                // instead of calling onBackPressed here. Without this the user would stay on the
                // screen after the ad closes.
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdShowError(@NonNull String adError) {
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdError(@NonNull String errorMessage) {

            }
        });
    }
    @Override
    public void onBackPressed() {
        // The preference is read on each press, so a change made while the screen is open takes
        // effect on the next press.
        showFullScreenAd = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (showFullScreenAd) {
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("DietplanAllDataActivity", "onBackPressed");
        }
    }
}
