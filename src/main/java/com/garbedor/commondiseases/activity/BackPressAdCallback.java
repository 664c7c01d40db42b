/*
 * Interstitial callback that repeats a back press through the activity's OnBackPressedDispatcher
 * once an ad is dismissed or fails to show, so the back action held for the ad completes; load,
 * show and general error events are ignored.
 */
package com.garbedor.commondiseases.activity;

import androidx.activity.ComponentActivity;

import com.garbedor.commondiseases.ads.InterstitialAdManager;

class BackPressAdCallback implements InterstitialAdManager.InterstitialAdCallback {
    public final ComponentActivity activity;

    public BackPressAdCallback(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdAlreadyLoaded() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdShowError(String error) {
        activity.getOnBackPressedDispatcher().onBackPressed();

    }

    @Override
    public void onAdError(String error) {

    }

    @Override
    public void onAdDismissed() {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
