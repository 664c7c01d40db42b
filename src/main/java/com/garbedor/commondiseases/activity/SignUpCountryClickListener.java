/*
 * Opens the country picker dialog through the activity's support fragment manager whenever the
 * country field is tapped.
 */
package com.garbedor.commondiseases.activity;

import android.view.View;

/**
 * The selection comes back through onSelectCountry.
 */
class SignUpCountryClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpCountryClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.countryPicker.showDialog(activity.getSupportFragmentManager());
    }
}
