/*
 * Banner listener that hides the forgot-password screen's ad container when a banner fails to load
 * and shows it when one loads. It reads adContainer, which onCreate assigns before attaching this
 * listener.
 */
package com.garbedor.commondiseases.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class ForgotPasswordAdListener extends AdListener {
    public final ForgotPasswordActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    public ForgotPasswordAdListener(ForgotPasswordActivity activity) {
        super();
        this.activity = activity;
    }
}
