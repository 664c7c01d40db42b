package com.garbedor.commondiseases.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garbedor.bp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of countries (R.array.countries, "name|dial code" per item) shown in a dialog; the tapped
 * one goes to the listener.
 */
public class CountryPicker {
    private static final String DIALOG_TAG = "CountryPicker";

    private final List<Country> countries = new ArrayList<>();
    private final OnCountryPickerListener listener;

    private CountryPicker(Builder builder) {
        for (String item : builder.context.getResources().getStringArray(R.array.countries)) {
            String[] parts = item.split("\\|");
            countries.add(new Country(parts[0], parts[1]));
        }
        listener = builder.listener;
    }

    /** The country of that name, ignoring case, or null when the list has none. */
    public Country getCountryByName(String name) {
        for (Country country : countries) {
            if (country.getName().equalsIgnoreCase(name)) {
                return country;
            }
        }
        return null;
    }

    public void showDialog(FragmentManager fragmentManager) {
        CountryPickerDialog dialog = new CountryPickerDialog();
        dialog.picker = this;
        dialog.show(fragmentManager, DIALOG_TAG);
    }

    public static class Builder {
        private Context context;
        private OnCountryPickerListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }

    /** Public with a no-argument constructor so that the fragment manager can restore it. */
    public static class CountryPickerDialog extends DialogFragment {
        CountryPicker picker;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Restored after a configuration change, it has lost its picker and listener: the screen
            // builds a new picker, so this copy goes and the user taps again.
            if (picker == null) {
                setShowsDialog(false);
                getParentFragmentManager().beginTransaction().remove(this).commit();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] labels = new String[picker.countries.size()];
            for (int i = 0; i < labels.length; i++) {
                Country country = picker.countries.get(i);
                labels[i] = country.getName() + " (" + country.getDialCode() + ")";
            }
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.country_picker_title)
                    // a tap on an item also dismisses the dialog
                    .setItems(labels, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            picker.listener.onSelectCountry(picker.countries.get(which));
                        }
                    })
                    .create();
        }
    }
}
