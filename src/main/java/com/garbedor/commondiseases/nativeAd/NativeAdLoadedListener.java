package com.garbedor.commondiseases.nativeAd;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Puts a loaded native ad into one ad row of AdmobNativeAdAdapter: the template matching the
 * adapter's layoutSize (0 small, 1 medium, anything else custom) shows it and the other two hide.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdmobNativeAdAdapter adapter;
    public final AdmobNativeAdAdapter.AdViewHolder adHolder;

    public NativeAdLoadedListener(AdmobNativeAdAdapter adapter, AdmobNativeAdAdapter.AdViewHolder adHolder) {
        this.adapter = adapter;
        this.adHolder = adHolder;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        TemplateView shown;
        switch (adapter.params.layoutSize) {
            case 0:
                shown = adHolder.smallTemplateView;
                break;
            case 1:
                shown = adHolder.mediumTemplateView;
                break;
            default:
                shown = adHolder.customTemplateView;
                break;
        }
        shown.setNativeAd(nativeAd);
        adHolder.smallTemplateView.setVisibility(shown == adHolder.smallTemplateView ? View.VISIBLE : View.GONE);
        adHolder.mediumTemplateView.setVisibility(shown == adHolder.mediumTemplateView ? View.VISIBLE : View.GONE);
        adHolder.customTemplateView.setVisibility(shown == adHolder.customTemplateView ? View.VISIBLE : View.GONE);
        // An earlier failed load on this recycled row hid the slot.
        adHolder.adContainer.setVisibility(View.VISIBLE);
        // With forceReloadAdOnBind(false) the row then keeps this ad on later binds.
        adHolder.adLoaded = true;
    }
}
