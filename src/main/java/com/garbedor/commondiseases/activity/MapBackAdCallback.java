package com.garbedor.commondiseases.activity;

import com.garbedor.commondiseases.ads.InterstitialAdManager;

/**
 * Leaves MapActivity once the interstitial shown by its back arrow is dismissed or cannot show;
 * load events do nothing.
 */
class MapBackAdCallback implements InterstitialAdManager.InterstitialAdCallback {
    public final MapActivity activity;

    public MapBackAdCallback(MapActivity activity) {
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
