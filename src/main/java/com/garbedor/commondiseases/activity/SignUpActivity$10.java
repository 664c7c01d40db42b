package com.garbedor.commondiseases.activity;

import android.view.View;

class SignUpActivity$10 implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpActivity$10(SignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * The subtitle tap goes through onBackPressed, so the ad preference applies.
     */
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
