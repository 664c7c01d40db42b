/*
 * Keeps ChangePasswordActivity's banner container in step with the banner. The container is hidden
 * when the ad fails to load and shown once it loads, after the base AdListener handling runs.
 */
package com.garbedor.commondiseases.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class ChangePasswordAdListener extends AdListener {

    public final ChangePasswordActivity activity;

    public ChangePasswordAdListener(ChangePasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad( LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
