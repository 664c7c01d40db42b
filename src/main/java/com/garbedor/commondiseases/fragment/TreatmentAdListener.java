/*
 * Logs native ad loading outcomes under the TreatmentFragment tag and reveals the supplied
 * TemplateView only after an ad loads; a failure logs the error message and leaves the view's
 * visibility as it was.
 */
package com.garbedor.commondiseases.fragment;

import android.util.Log;
import android.view.View;

import com.garbedor.commondiseases.nativeAd.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class TreatmentAdListener extends AdListener {
    /**
     * Kept so onAdLoaded can make it visible.
     */
    public final TemplateView adTemplateView;

    public TreatmentAdListener(TemplateView templateView) {
        adTemplateView = templateView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError failToLoad) {
        super.onAdFailedToLoad(failToLoad);
        Log.e("TreatmentFragment", " onAdFailedToLoad : " + failToLoad.getMessage());
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("TreatmentFragment", " AdsLoaded");
        adTemplateView.setVisibility(View.VISIBLE);
    }
}
