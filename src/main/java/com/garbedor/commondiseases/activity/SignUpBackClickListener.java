package com.garbedor.commondiseases.activity;

import android.view.View;

import com.garbedor.commondiseases.ads.InterstitialAdManager;

/**
 * The back arrow shows the interstitial without checking the full_screen_ad preference. Leaving
 * happens in SignUpAdCallback.
 */
class SignUpBackClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpBackClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InterstitialAdManager.INSTANCE.showAd(activity);
    }
}
