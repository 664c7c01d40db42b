/*
 * Handles interstitial ad events for the tracker activity: only dismissal or a failure to show
 * triggers back navigation, and other events do nothing.
 */
package com.garbedor.commondiseases.utiTrackers.view

import com.garbedor.commondiseases.ads.InterstitialAdManager

class TrackerInterstitialCallback(private val activity: TrackerActivity) : InterstitialAdManager.InterstitialAdCallback {

    override fun onAdAlreadyLoaded() {

    }

    override fun onAdLoaded() {

    }

    override fun onAdError(error: String) {

    }

    override fun onAdShow() {

    }

    override fun onAdDismissed() {
        activity.onBackPressedDispatcher.onBackPressed()

    }

    override fun onAdShowError(error: String) {
        // A failed show still leaves the screen.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
