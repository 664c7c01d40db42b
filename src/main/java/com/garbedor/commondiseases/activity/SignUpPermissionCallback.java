/*
 * Serves the sign-up screen's permission requests, and the action code chosen at construction
 * decides what follows the user's answer. Action 1 is the location flow. When every permission is
 * granted and the GPS or network provider is on, the activity's fetchLastLocation runs; otherwise
 * a location-settings check starts, and its success and failure go to the two
 * SignUpLocationSettings listeners. Any other action is the profile-photo flow, which opens a
 * picker dialog. In both flows a denial shows a toast listing the denied permissions.
 */
package com.garbedor.commondiseases.activity;

import android.location.LocationManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.dialog.ImagePickerDialogListener;

import com.garbedor.bp.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class SignUpPermissionCallback implements ExplainReasonCallbackWithBeforeParam, RequestCallback {

    public final int action;
    public final SignUpActivity activity;

    public SignUpPermissionCallback(SignUpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onExplainReason(ExplainScope explainScope, List deniedList, boolean beforeRequest) {
        SignUpActivity activity = this.activity;
        // Both branches show the same rationale dialog, so the action code does not change the
        // explanation.
        switch (action) {
            case 0:
                explainScope.showRequestReasonDialog(deniedList,
                        activity.getString(R.string.appp_name) + " needs following permissions to continue", "Allow");
                break;
            default:
                explainScope.showRequestReasonDialog(deniedList,
                        activity.getString(R.string.appp_name) + " needs following permissions to continue", "Allow");
                break;
        }
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        SignUpActivity activity = this.activity;
        switch (action) {
            case 1:
                if (allGranted) {
                    LocationManager locationManager = (LocationManager) activity.getSystemService("location");
                    // Either enabled provider is enough to read the location directly.
                    if (locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")) {
                        activity.fetchLastLocation();
                    } else {
                        // Ask the user to turn on location services
                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                        builder.addLocationRequest(new LocationRequest().setPriority(100));
                        builder.setAlwaysShow(true);
                        // The built request and the settings client are stored on the activity,
                        // not held in locals.
                        activity.locationSettingsRequest = builder.build();
                        activity.settingsClient = LocationServices.getSettingsClient(activity);
                        activity.settingsClient.checkLocationSettings(activity.locationSettingsRequest)
                                .addOnSuccessListener(new SignUpLocationSettingsSuccessListener(activity))
                                .addOnFailureListener(new SignUpLocationSettingsFailureListener(activity));
                    }
                } else {
                    Toast.makeText(activity, "The following permissions are denied\uff1a" + deniedList, Toast.LENGTH_SHORT).show();
                }
                break;
            // Every action other than 1, including 0, takes the photo branch.
            default:
                if (allGranted) {
                    CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Change Profile Photo!");
                    // Taps on the list go to an ImagePickerDialogListener given the same options
                    // array and code 3. The tapped index selects Take Photo, Choose from Gallery
                    // or Cancel, in that order.
                    builder.setItems(options, new ImagePickerDialogListener(activity, options, 3));
                    builder.show();
                } else {
                    Toast.makeText(activity, "The following permissions are denied\uff1a" + deniedList, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
