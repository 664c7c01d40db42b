/*
 * Completes a back press that ChangePasswordActivity replaced with an interstitial. When the ad is
 * dismissed or cannot be shown, it goes back through the activity's dispatcher, and it ignores the
 * other ad events.
 */
package com.garbedor.commondiseases.activity;

import androidx.annotation.Nullable;

import com.garbedor.commondiseases.ads.InterstitialAdManager;

class ChangePasswordAdCallback implements InterstitialAdManager.InterstitialAdCallback {
public final ChangePasswordActivity activity;

    public ChangePasswordAdCallback( ChangePasswordActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAdDismissed() {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdError(String message) {

    }

    @Override
    public void onAdShowError(@Nullable String error) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdAlreadyLoaded() {

    }
}
