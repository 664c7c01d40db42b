/*
 * Fills a NativeAdView from a loaded NativeAd, one asset at a time. For each asset that the ad
 * supplies, the matching view gets the value and is shown; otherwise that view is hidden. Body
 * text goes through makeExpandable, which sets the text and grey colour and then posts an
 * ExpandableBodyRunnable to the view. Every asset view is filled before setNativeAd is called at
 * the end.
 */
package com.garbedor.commondiseases.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.garbedor.bp.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class BaseAdapterNative {

    /**
     * The full text and grey colour are set first. The ExpandableBodyRunnable step is posted instead of run directly,
     * so it runs after this call returns, once the view has had a chance to lay out that text.
     */
    fun makeExpandable(tvPostTextHidden: TextView, description: String, context: Context) {

        tvPostTextHidden.text = description
        tvPostTextHidden.setTextColor(ContextCompat.getColor(context, R.color.grey))

        tvPostTextHidden.post(ExpandableBodyRunnable(tvPostTextHidden, description, context))
    }

    /**
     * The headline and call-to-action views are unwrapped with !! without a check, so the layout
     * must provide them. The body, media, icon, price, store, rating and advertiser views are each
     * null-checked and left alone when absent. Any exception, such as a failed cast, is printed,
     * and the steps after it are skipped, setNativeAd included.
     */
    fun populateGoogleNativeAdView(nativeAd: NativeAd, adView: NativeAdView, context: Context) {
        try {
            if (nativeAd.headline != null) {
                (adView.headlineView as TextView?)!!.text = nativeAd.headline
                (adView.headlineView as TextView).visibility = View.VISIBLE
                Log.e("NativeAd", "headline not null")
            } else {
                (adView.headlineView as TextView?)!!.visibility = View.GONE
                Log.e("NativeAd", "headline null")
            }
            if (nativeAd.callToAction != null) {
                (adView.callToActionView as Button?)!!.text = nativeAd.callToAction
                (adView.callToActionView as Button).visibility = View.VISIBLE
                Log.e("NativeAd", "call to action not null")
            } else {
                (adView.callToActionView as Button?)!!.visibility = View.GONE
                Log.e("NativeAd", "call to action null")
            }
            // Both the ad text and a body view are needed. With a body view but no text, that view
            // is hidden.
            if (nativeAd.body != null && adView.bodyView != null) {
                // The body goes through makeExpandable instead of a plain text set, so it also
                // gets the grey colour and the posted ExpandableBodyRunnable step.
                makeExpandable((adView.bodyView as TextView?)!!, nativeAd.body!!, context)
                (adView.bodyView as TextView?)!!.visibility = View.VISIBLE
            } else if (adView.bodyView != null) {
                (adView.bodyView as TextView?)!!.visibility = View.GONE
            }
            // The media content goes to the media view only when both exist; otherwise an existing
            // media view is hidden.
            if (nativeAd.mediaContent != null && adView.mediaView != null) {
                adView.mediaView!!.setMediaContent(nativeAd.mediaContent)
                adView.mediaView!!.visibility = View.VISIBLE
            } else if (adView.mediaView != null) {
                adView.mediaView!!.visibility = View.GONE
            }

            // The icon is read once, so the null check and the drawable access use the same value.
            val icon = nativeAd.icon
            if (adView.iconView != null) {
                if (icon == null) {
                    adView.iconView!!.visibility = View.GONE
                    Log.e("NativeAd", "icon null")
                } else {
                    (adView.iconView as ImageView?)!!.setImageDrawable(
                        icon.drawable
                    )
                    adView.iconView!!.visibility = View.VISIBLE
                    Log.e("NativeAd", "icon not null")
                }
            }
            if (adView.priceView != null) {
                if (nativeAd.price == null) {
                    adView.priceView!!.visibility = View.GONE
                } else {
                    adView.priceView!!.visibility = View.VISIBLE
                    (adView.priceView as TextView?)!!.text = nativeAd.price
                }
            }
            if (adView.storeView != null) {
                if (nativeAd.store == null) {
                    adView.storeView!!.visibility = View.GONE
                } else {
                    adView.storeView!!.visibility = View.VISIBLE
                    (adView.storeView as TextView?)!!.text = nativeAd.store
                }
            }
            if (adView.starRatingView != null) {
                if (nativeAd.starRating == null) {
                    adView.starRatingView!!.visibility = View.GONE
                } else {
                    (adView.starRatingView as RatingBar?)!!.rating = nativeAd.starRating.toString().toFloat()
                    adView.starRatingView!!.visibility = View.VISIBLE
                }
            }
            if (adView.advertiserView != null) {
                if (nativeAd.advertiser == null) {
                    adView.advertiserView!!.visibility = View.GONE
                } else {
                    (adView.advertiserView as AppCompatTextView?)!!.text = nativeAd.advertiser
                    adView.advertiserView!!.visibility = View.VISIBLE
                }
            }
            // This is reached only if nothing above threw, so the ad is attached only to a fully
            // populated view.
            adView.setNativeAd(nativeAd)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
