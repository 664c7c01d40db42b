/*
 * Handles a failed location settings check for SignUpActivity. If the failure can be resolved, it
 * starts the system dialog with REQUEST_CHECK_SETTINGS, and the user's answer comes back to
 * onActivityResult. If the settings can't be changed from here, it only logs.
 */
package com.garbedor.commondiseases.activity;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

class SignUpLocationSettingsFailureListener implements OnFailureListener {
    public final SignUpActivity activity;

    public SignUpLocationSettingsFailureListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is cast to ApiException to read its status code. Codes other than the two
        // cases below are ignored.
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                String message = "Unable to execute request.";
                try {
                    // Show the dialog by calling startResolutionForResult()
                    // and check the result in onActivityResult().
                    ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                    resolvableApiException.startResolutionForResult(activity, SignUpActivity.REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendException) {
                    Log.e("a", message);
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                message = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                Log.e("a", message);
        }
    }
}
