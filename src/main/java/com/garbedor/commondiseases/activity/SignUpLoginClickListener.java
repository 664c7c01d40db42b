/*
 * The login row leaves the screen through SignUpActivity.onBackPressed, so the interstitial may
 * show first.
 */
package com.garbedor.commondiseases.activity;

import android.view.View;

class SignUpLoginClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpLoginClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
