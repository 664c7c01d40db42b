/*
 * Holds one native ad, loaded on demand for a given ad unit id. The result lands in nativeAd, and
 * the caller gets no other notification.
 */
package com.garbedor.commondiseases.ads

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdItem {
    /**
     * Stays null until a load succeeds. Each successful load replaces it, and a failure leaves the
     * previous value.
     */
    var nativeAd: NativeAd? = null

    fun loadAds(context: Context, adUnitId: String) {
        Log.e("NativeAdItem", " Construct For NativeAd : ")
        val request = AdRequest.Builder().build()
        val adLoader: AdLoader? = AdLoader.Builder(context, adUnitId).withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("NativeAdItem", " onAdFailedToLoad : " + loadAdError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("NativeAdItem", " AdsLoaded")
            }
        }).forNativeAd { ad -> nativeAd = ad }.build()
        if (adLoader != null) {
            adLoader.loadAd(request)
        }
    }
}
