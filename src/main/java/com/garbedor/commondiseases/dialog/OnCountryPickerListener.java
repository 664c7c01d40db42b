package com.garbedor.commondiseases.dialog;

import androidx.annotation.NonNull;

/**
 * Receives the country tapped in the CountryPicker dialog.
 */
public interface OnCountryPickerListener {
    void onSelectCountry(@NonNull Country country);
}
