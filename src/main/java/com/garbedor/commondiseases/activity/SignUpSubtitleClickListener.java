/*
 * Tapping the subtitle goes through SignUpActivity.onBackPressed, which shows the interstitial
 * first when full_screen_ad is set.
 */
package com.garbedor.commondiseases.activity;

import android.view.View;

class SignUpSubtitleClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpSubtitleClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
