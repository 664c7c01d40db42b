package com.garbedor.commondiseases.activity;

import com.garbedor.commondiseases.ads.InterstitialAdManager;

/**
 * Interstitial callback for the sign-in screen. It ignores load and show events, and on dismissal
 * or a show error it pushes a back press through the activity's dispatcher. This finishes the exit
 * that onBackPressed held back while the ad was displayed.
 */
class LoginAdCallback implements InterstitialAdManager.InterstitialAdCallback {
    public final LoginActivity activity;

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
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onAdShowError(String error) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public LoginAdCallback(LoginActivity activity) {
        this.activity = activity;
    }
}
