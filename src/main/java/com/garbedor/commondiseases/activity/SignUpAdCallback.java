/*
 * Receives interstitial ad events for SignUpActivity. Only dismissal and a failed show do
 * anything: both send back navigation through the activity's OnBackPressedDispatcher, so the
 * screen is left only after the ad. Load and show events are ignored.
 */
package com.garbedor.commondiseases.activity;

import com.garbedor.commondiseases.ads.InterstitialAdManager;

class SignUpAdCallback implements InterstitialAdManager.InterstitialAdCallback {
    public final SignUpActivity activity;

    public SignUpAdCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdError(String error) {

    }

    @Override
    public void onAdAlreadyLoaded() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdDismissed() {
        // Handle back navigation after ad is dismissed
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onAdShowError(String error) {
        // Handle back navigation if ad fails to show
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
