/*
 * When the location settings check passes, the flow continues with the location permission
 * request, as the RESULT_OK branch of onActivityResult does.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

class SignUpLocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final SignUpActivity activity;

    public SignUpLocationSettingsSuccessListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        Log.e("a", "Done second");

        activity.requestLocationPermission();
    }
}
