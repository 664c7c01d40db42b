/*
 * Finishes a back navigation from NewsActivity once the interstitial is done with: when the ad is
 * dismissed or fails to show, it sends back through the activity's OnBackPressedDispatcher. Load,
 * show and load-error events are ignored.
 */
package com.garbedor.commondiseases.MoreActivity;

import androidx.annotation.Nullable;

import com.garbedor.commondiseases.ads.InterstitialAdManager;

class NewsAdCallback implements InterstitialAdManager.InterstitialAdCallback {
   public final NewsActivity activity;

   public void onAdLoaded() {
   }

   public void onAdAlreadyLoaded() {
   }

   public void onAdShow() {
   }

   public void onAdDismissed() {
      this.activity.getOnBackPressedDispatcher().onBackPressed();
   }

   public void onAdError(@Nullable String error) {
   }

   public void onAdShowError(@Nullable String error) {
      this.activity.getOnBackPressedDispatcher().onBackPressed();
   }

   public NewsAdCallback(NewsActivity newsActivity) {
      this.activity = newsActivity;
   }
}
