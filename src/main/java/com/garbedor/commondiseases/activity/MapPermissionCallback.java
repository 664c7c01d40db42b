/*
 * Gathers the map screen's callbacks: the permission rationale and result, the location-settings
 * failure, and taps on a marker's info window. Once every location permission is granted, it
 * either loads the last known location and the user list through ApiClient.user, or, when both the
 * GPS and network providers are off, starts a location-settings check. That check uses a fresh
 * instance of this class as its failure listener. Marker taps look up the marker in the activity's
 * markerUsers map and open a chat with that user, sending a logged-out user to the login screen
 * instead. All state lives in the MapActivity it holds.
 */
package com.garbedor.commondiseases.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import app.dialog.ActivityEventListener;
import app.dialog.NotificationPermissionCallback;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.model.UserListModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnFailureListener;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class MapPermissionCallback implements ExplainReasonCallbackWithBeforeParam, RequestCallback, GoogleMap.OnInfoWindowClickListener, OnFailureListener {

    public final MapActivity activity;

    public MapPermissionCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onExplainReason(ExplainScope explainScope, List deniedList, boolean beforeRequest) {
        // Shows the denied permissions with an Allow button, prefixing the message with the app
        // name string.
        explainScope.showRequestReasonDialog(deniedList,
                activity.getString(R.string.appp_name) + " needs following permissions to continue", "Allow");
    }

    @Override
    public final void onFailure(Exception exc) {
        MapActivity activity = this.activity;
        // The failure is cast to ApiException to read its status code, so the settings check is
        // expected to fail with that type.
        int statusCode = ((ApiException) exc).getStatusCode();
        String message;
        // 6: resolution required, 8502: settings change unavailable
        if (statusCode != 6) {
            if (statusCode != 8502) {
                // Any other status code ends here without logging.
                return;
            }
            message = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
        } else {
            message = "Unable to execute request.";
            try {
                ((ResolvableApiException) exc).startResolutionForResult(activity, 214);
                return;
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
        Log.e("MapActivity", message);
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        MapActivity activity = this.activity;
        // With chat support off, a tap only logs an analytics event and shows a coming-soon toast.
        if (CommonDisease.getInstance().hasChatSupport()) {
            UserListModel model = activity.markerUsers.get(marker);
            // A marker with no entry in markerUsers is ignored.
            if (model != null) {
                if (activity.loginUser == null) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("back", "1");
                    activity.startActivity(intent);
                } else if (model.getMobile() != null && model.getFirstname() != null && model.getLastname() != null
                        && model.getMobile().length() != 0) {
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("chatWith", model.getMobile());
                    intent.putExtra("Name", model.getFirstname() + " " + model.getLastname());
                    intent.putExtra("Id", model.getId());
                    intent.putExtra("image", model.getImage());
                    activity.startActivity(intent);
                }
            }
        } else {
            Utility.logChatClickEvent(activity, "bloodpressure", "chat_click");
            Toast.makeText(activity, activity.getString(R.string.chat_coming_soon), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        MapActivity activity = this.activity;
        // allGranted is true only when every requested permission was granted. deniedList holds the denied ones.
        if (allGranted) {
            LocationManager locationManager = (LocationManager) activity.getSystemService("location");
            // Either enabled provider is enough; the settings check runs only when both are off.
            if (locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")) {
                // The last-location result goes to an ActivityEventListener with code 2. The
                // user-list request is sent right away without waiting for it.
                activity.fusedLocationClient.getLastLocation().addOnCompleteListener(new ActivityEventListener(activity, 2));
                ApiClient.user(activity, "10", new MapUsersCallback(activity));
            } else {
                // Ask the user to turn on location services
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                builder.addLocationRequest(new LocationRequest().setPriority(100));
                builder.setAlwaysShow(true);
                activity.locationSettingsRequest = builder.build();
                activity.settingsClient = LocationServices.getSettingsClient(activity);
                // Success goes to a NotificationPermissionCallback with code 12, and failure comes
                // back to onFailure on a new instance of this class.
                activity.settingsClient.checkLocationSettings(activity.locationSettingsRequest)
                        .addOnSuccessListener(new NotificationPermissionCallback(12))
                        .addOnFailureListener(new MapPermissionCallback(activity));
            }
        } else {
            // The denied list is appended to the message as its string form.
            Toast.makeText(activity, "The following permissions are denied\uff1a" + deniedList, Toast.LENGTH_SHORT).show();
        }
    }
}
