/*
 * Handles the sign-up button. It copies the form into SignUpActivity's fields, asks for a location
 * refresh, validates the input and checks connectivity. It then shows a progress dialog and calls
 * ApiClient.signUp with SignUpResponseCallback, which closes the dialog. Each failing step stops
 * with a toast and sends nothing.
 */
package com.garbedor.commondiseases.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

class SignUpClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Every field is trimmed, so input made only of spaces counts as empty in the checks
        // below.
        activity.firstName = activity.nameField.getText().toString().trim();
        activity.lastName = activity.lastNameField.getText().toString().trim();
        activity.email = activity.emailField.getText().toString().trim();
        activity.password = activity.passwordField.getText().toString().trim();
        activity.mobile = activity.mobileField.getText().toString().trim();
        activity.dialCode = activity.mobileCodeView.getText().toString().trim();
        activity.selectedCountry = activity.countryView.getText().toString().trim();

        // For example, dialCode "+44" and mobile "7000" give "+44 7000". With both empty the
        // result is a single space, which is still sent.
        activity.fullMobile = activity.dialCode + " " + activity.mobile;

        /*This method gives longitude and latitude of current location which is required for api*/
        activity.fetchLastLocation();

        String firstName = activity.firstName;
        String email = activity.email;
        String password = activity.password;
        boolean isInputValid = false;
        // The checks run in this order and only the first failure is shown: first name, email
        // present, email format, password present, then password length. Last name, mobile and
        // country are not required.
        if (TextUtils.isEmpty(firstName)) {
            Utility.toastInfo(activity, activity.getString(R.string.please_enter_first_name));
        } else if (TextUtils.isEmpty(email)) {
            Utility.toastInfo(activity, activity.getString(R.string.please_enter_email));
        } else if (!Utility.isValidEmail(email)) {
            Utility.toastInfo(activity, activity.getString(R.string.please_enter_valid_email));
        } else if (TextUtils.isEmpty(password)) {
            Utility.toastInfo(activity, activity.getString(R.string.please_enter_password));
        } else if (password.length() < 6) {
            Utility.toastInfo(activity, activity.getString(R.string.pwd_validation));
        } else {
            isInputValid = true;
        }

        if (isInputValid) {

            /**
             * This is for check internet
             */
            if (!ConnectionManager.checkInternetConnection(activity.getApplicationContext())) {
                Toast.makeText(activity.getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            } else {

                // Each tap creates a new dialog and replaces the field's previous one.
                // SignUpResponseCallback and CreateAccountCompleteListener dismiss whichever
                // dialog is in the field when they run.
                activity.progressDialog = new ProgressDialog(activity, R.style.MyAlertDialogStyle);

                activity.progressDialog.setMessage("Signing up...");
                activity.progressDialog.setIndeterminate(true);
                activity.progressDialog.setCanceledOnTouchOutside(true);
                // Called after setCanceledOnTouchOutside, so neither back nor an outside touch
                // dismisses the dialog. Only the SignUpResponseCallback callbacks or the branch below close it.
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();

                // Read again on each tap, so a token stored after the screen opened is used.
                activity.firebaseToken = SharedPrefManager.getInstance(activity).getStringPref("mFirebaseToken");
                String firebaseToken = activity.firebaseToken;
                // Without a stored Firebase token, the dialog is closed with a message and
                // nothing is sent.
                if (firebaseToken != null && firebaseToken.length() != 0) {
                    // Latitude and longitude are whatever the fields hold now. The
                    // fetchLastLocation call above completes asynchronously, so a fix requested on
                    // this tap may only reach a later tap.
                    ApiClient.signUp(activity, activity.firstName, activity.email, activity.password, activity.selectedCountry,
                            activity.fullMobile, activity.longitude, activity.latitude, activity.firebaseToken, activity.lastName,
                            "10", activity.profileImageBase64,
                            new SignUpResponseCallback(activity));

                } else {
                    activity.progressDialog.dismiss();
                    Toast.makeText(activity.getApplicationContext(), "Unable to sign up right now, please try again", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
