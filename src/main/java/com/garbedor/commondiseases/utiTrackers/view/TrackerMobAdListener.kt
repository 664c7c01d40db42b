/*
 * Ties the ad container's visibility to load results, so it is visible after a successful load and
 * gone after a failed one.
 */
package com.garbedor.commondiseases.utiTrackers.view

import com.garbedor.commondiseases.utiTrackers.gone
import com.garbedor.commondiseases.utiTrackers.visible
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class TrackerMobAdListener(private val activity: TrackerActivity) : AdListener(){
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The superclass callback runs first, then the container is hidden.
        super.onAdFailedToLoad(loadAdError)
        activity.binding.adContainerView.gone()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        activity.binding.adContainerView.visible()
    }
}
