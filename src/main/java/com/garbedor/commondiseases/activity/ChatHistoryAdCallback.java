/*
 * Relays interstitial events for ChatHistoryActivity. Dismissal or a show error fires the
 * activity's back-press dispatcher, which completes the back press deferred in onBackPressed; the
 * load callbacks and load error do nothing.
 */
package com.garbedor.commondiseases.activity;

import com.garbedor.commondiseases.ads.InterstitialAdManager;

class ChatHistoryAdCallback implements InterstitialAdManager.InterstitialAdCallback {
    public final ChatHistoryActivity activity;

    public ChatHistoryAdCallback(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdAlreadyLoaded() {
    }

    @Override
    public void onAdDismissed() {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onAdError(String error) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdShowError(String error) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
