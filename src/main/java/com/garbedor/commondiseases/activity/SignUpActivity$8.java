package com.garbedor.commondiseases.activity;

import android.view.View;

/**
 * The selection comes back through onSelectCountry.
 */
class SignUpActivity$8 implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpActivity$8(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.countryPicker.showDialog(activity.getSupportFragmentManager());
    }
}
