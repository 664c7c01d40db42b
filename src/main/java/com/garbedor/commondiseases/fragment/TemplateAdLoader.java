/*
 * Listener that, when a native ad finishes loading, makes the stored TemplateView visible, applies
 * a NativeTemplateStyle built with a null main background color and binds the ad to the view. Both
 * switch branches run identical steps, so adLoadedMode has no effect on the result.
 */
package com.garbedor.commondiseases.fragment;

import android.view.View;

import com.garbedor.commondiseases.nativeAd.NativeTemplateStyle;
import com.garbedor.commondiseases.nativeAd.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class TemplateAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final int adLoadedMode;
    public final TemplateView templateView;

    public TemplateAdLoader(TemplateView templateView, int adLoadedMode) {
        this.adLoadedMode = adLoadedMode;
        this.templateView = templateView;

    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (adLoadedMode) {
            case 0:
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(null).build();
                templateView.setVisibility(View.VISIBLE);
                templateView.setStyles(styles);
                // The style is applied before the ad is bound to the template.
                templateView.setNativeAd(nativeAd);

                break;
            default:
                NativeTemplateStyle styles02 = new NativeTemplateStyle.Builder().withMainBackgroundColor(null).build();
                templateView.setVisibility(View.VISIBLE);
                templateView.setStyles(styles02);
                templateView.setNativeAd(nativeAd);
                break;
        }
    }
}
