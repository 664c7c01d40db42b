/*
 * Keeps a single interstitial ad and its loading state in a process-wide singleton, gated by a
 * stored on/off flag and a stored counter of show attempts. loadAd requests an ad only when the
 * flag is on and the counter has reached Utility.InterstitialAdsLoadCount. showAd increments the
 * counter on each call, shows the cached ad only once the count exceeds that value, and then
 * clears the counter. Results go to the callback from the most recent loadAd call, so showAd
 * reports to whoever loaded last. Analytics events are logged through CommonDisease at request,
 * load, error, show attempt and impression.
 */
package com.garbedor.commondiseases.ads

import android.app.Activity
import android.content.Context

import com.garbedor.bp.R
import com.garbedor.commondiseases.CommonDisease
import com.garbedor.commondiseases.utils.SharedPrefManager
import com.garbedor.commondiseases.utils.Utility
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialAdManager {
    private val logTag = InterstitialAdManager::class.java.simpleName
    private var interstitialAd: InterstitialAd? = null
    /**
     * Replaced on every loadAd call, even when the call returns early. showAd and the full-screen
     * callbacks report through it.
     */
    private var callback: InterstitialAdCallback? = null
    /**
     * Prevents overlapping requests and is cleared in both load callbacks.
     */
    private var isLoading = false

    fun loadAd(context: Context, interstitialAdCallback: InterstitialAdCallback) {
        callback = interstitialAdCallback
        // Reported as already loaded even while a request is still pending, so the caller cannot
        // tell the two apart.
        if (interstitialAd != null || isLoading) {
            interstitialAdCallback.onAdAlreadyLoaded()
            CommonDisease.showLogError(logTag, "Ad is already loaded or loading...")
            return
        }
        val full_screen_ad = SharedPrefManager.getInstance(context).getBooleanPreference("full_screen_ad")
        // A disabled flag here, or a low count below, returns without any callback, so the caller
        // hears nothing.
        if (!full_screen_ad) {
            CommonDisease.showLogError(logTag, "Interstitial Ad : $full_screen_ad")
            return
        }
        val fullScreenAdsCount = SharedPrefManager.getInstance(context).getFullScreenAdsCount("fullScreenAdsCount")
        // For example, with a threshold of 3, a stored count of 2 skips the request, while a count
        // of 3 lets it through.
        if (fullScreenAdsCount < Utility.InterstitialAdsLoadCount) {
            CommonDisease.showLogError(logTag, "Interstitial Ad lowerCount : $fullScreenAdsCount " + Utility.InterstitialAdsLoadCount)
            return
        }
        CommonDisease.logAdRequestedEvent(context)
        isLoading = true
        val request = AdRequest.Builder().build()
        InterstitialAd.load(context, context.getString(R.string.interstialId), request, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                CommonDisease.logAdLoadedEvent(context)
                interstitialAd = ad
                isLoading = false
                interstitialAdCallback.onAdLoaded()
                CommonDisease.showLogError(logTag, "Ad successfully loaded.")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                CommonDisease.logAdErrorEvent(context, loadAdError.message)
                interstitialAd = null
                isLoading = false
                interstitialAdCallback.onAdError(loadAdError.message)
                val error = String.format("domain: %s, code: %d, message: %s", loadAdError.domain, loadAdError.code, loadAdError.message)
                CommonDisease.showLogError(logTag, "Ad failed to load : $error")
            }
        })
    }

    fun showAd(activity: Activity) {
        val full_screen_ad = SharedPrefManager.getInstance(activity).getBooleanPreference("full_screen_ad")
        if (!full_screen_ad) {
            CommonDisease.showLogError(logTag, "Interstitial Ad disable : $full_screen_ad")
            if (callback != null) {
                callback!!.onAdShowError("Interstitial ads disable")
            }
            return
        }
        val addCount = SharedPrefManager.getInstance(activity).getFullScreenAdsCount("fullScreenAdsCount")
        CommonDisease.showLogError(logTag, "AddCount $addCount")
        // The increment is saved before the checks, so every call counts, including calls that end
        // in an error.
        val addCount2 = addCount + 1
        CommonDisease.showLogError(logTag, "AddCount ++ $addCount2")
        SharedPrefManager.getInstance(activity).setFullScreenAdsCount(addCount2, "fullScreenAdsCount")
        val message: String
        // The check is strictly greater after the increment, which matches loadAd's check before
        // it. A stored count of 3 with a threshold of 3 becomes 4 and shows the ad. A stored count
        // of 2 becomes 3 and reports "Ad Count is less".
        if (addCount2 > Utility.InterstitialAdsLoadCount) {
            if (interstitialAd != null) {
                CommonDisease.logAdTryShowing(activity)
                // Both dismissal and show failure drop the ad and the loading flag, so a later
                // loadAd can request a new one.
                interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        interstitialAd = null
                        isLoading = false
                        if (callback != null) {
                            callback!!.onAdDismissed()
                        }
                        CommonDisease.showLogError(logTag, "Ad dismissed")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialAd = null
                        isLoading = false
                        CommonDisease.logAdShowErrorEvent(activity, adError.message)
                        if (callback != null) {
                            callback!!.onAdShowError(adError.message)
                        }
                        CommonDisease.showLogError(logTag, "Ad failed to load , " + adError.message)
                    }

                    override fun onAdShowedFullScreenContent() {
                        CommonDisease.logAdImpressionEvent(activity)
                        CommonDisease.showLogError(logTag, "The ad was shown.")
                    }
                }
                interstitialAd!!.show(activity)
                // onAdShow fires right after show is requested. This is before the SDK confirms in
                // onAdShowedFullScreenContent that the ad appeared.
                if (callback != null) {
                    callback!!.onAdShow()
                }
                // The counter is cleared as soon as show is called, whether or not the ad ends up
                // displayed.
                SharedPrefManager.getInstance(activity).clearFullScreenAdsCount("fullScreenAdsCount")
                return
            }
            if (callback != null) {
                callback!!.onAdShowError("Ad is not ready")
            }
            message = "Attempted to show ad but Ad is not ready"
        } else {
            if (callback != null) {
                callback!!.onAdShowError("Ad Count is less")
            }
            message = "Attempted to show ad but count is less"
        }
        CommonDisease.showLogError(logTag, message)
    }

    /**
     * Reports load and show outcomes. onAdShowError also carries the disabled and low-count cases
     * from showAd.
     */
    interface InterstitialAdCallback {
        fun onAdLoaded()
        fun onAdAlreadyLoaded()
        fun onAdError(adError: String)
        fun onAdShow()
        fun onAdShowError(showError: String)
        fun onAdDismissed()
    }
}
