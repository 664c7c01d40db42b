package com.garbedor.commondiseases.activity;

import com.garbedor.commondiseases.ads.InterstitialAdManager;

/**
 * Interstitial callback for the forgot-password screen. It ignores load events and acts only when
 * an ad is dismissed or fails to show. In both cases it sends a back press through the activity's
 * dispatcher, so the exit that onBackPressed deferred still completes.
 */
class ForgotPasswordAdCallback implements InterstitialAdManager.InterstitialAdCallback {
    public final ForgotPasswordActivity activity;

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdAlreadyLoaded() {
    }

    @Override
    public void onAdError(String error) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdDismissed() {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onAdShowError(String error) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public ForgotPasswordAdCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }
}
