/*
 * Callbacks for MapFragment's location flow, all writing back to the one fragment they hold.
 * onResult runs after the PermissionX request. If every permission is granted and GPS or network
 * location is on, it reads the last known location, which onComplete stores on the fragment, and
 * asks ApiClient.user for nearby users. If location is off, it runs a settings check whose failure
 * reaches onFailure, which may show the system resolution dialog. onExplainReason words the
 * rationale dialog, and onInfoWindowClick opens a chat with the user behind a tapped marker, or
 * the login screen.
 */
package com.garbedor.commondiseases.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.activity.ChatActivity;
import com.garbedor.commondiseases.activity.LoginActivity;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import predicates.MultiTypeCallback;

import java.util.List;

public final class MapLocationCallbacks implements ExplainReasonCallbackWithBeforeParam, RequestCallback, OnFailureListener, GoogleMap.OnInfoWindowClickListener, OnCompleteListener {
    public final MapFragment fragment;

    public MapLocationCallbacks(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        MapFragment mapFragment = this.fragment;
        // Only a successful task with a non-null result updates the fragment. A failed task or a
        // null last location leaves currentLatitude and currentLongitude at the values they held
        // before.
        Location location = task.isSuccessful() ? (Location) task.getResult() : null;
        if (location != null) {
            Log.e("MapFragment", "getLatitude : " + location.getLatitude());
            Log.e("MapFragment", "getLongitude : " + location.getLongitude());
            mapFragment.currentLongitude = location.getLongitude();
            mapFragment.currentLatitude = location.getLatitude();
        }
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam
    public final void onExplainReason(ExplainScope explainScope, List deniedList, boolean beforeRequest) {
        StringBuilder sb = new StringBuilder();
        MapFragment mapFragment = this.fragment;
        // The rationale shown is the app name followed by the fixed sentence, with an "Allow"
        // button for the denied permissions.
        sb.append(mapFragment.getString(R.string.appp_name));
        sb.append(" needs following permissions to continue");
        explainScope.showRequestReasonDialog(deniedList, sb.toString(), "Allow");
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // The cast requires the failure to be an ApiException.
        int statusCode = ((ApiException) exc).getStatusCode();
        // Only two status codes act. Code 6 starts a resolution, and code 8502 only logs. Every
        // other code returns without doing anything.
        if (statusCode != 6) {
            if (statusCode != 8502) {
                return;
            }
            Log.e("MapFragment", "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
            return;
        }
        try {
            ((ResolvableApiException) exc).startResolutionForResult(this.fragment.getActivity(), 214);
        } catch (IntentSender.SendIntentException unused) {
            Log.e("MapFragment", "Unable to execute request.");
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
    public void onInfoWindowClick(Marker marker) {
        MapFragment mapFragment = this.fragment;
        if (CommonDisease.getInstance().hasChatSupport()) {
            // Markers that have no entry in markerUserMap are ignored.
            UserListModel userListModel = mapFragment.markerUserMap.get(marker);
            if (userListModel != null) {
                // With no userId on the fragment, the tap opens LoginActivity instead of chat and
                // passes "back" as "1".
                if (mapFragment.userId == null) {
                    Intent intent = new Intent(mapFragment.getContext(), LoginActivity.class);
                    intent.putExtra("back", "1");
                    mapFragment.startActivity(intent);
                } else if (userListModel.getMobile() == null || userListModel.getFirstname() == null || userListModel.getLastname() == null || userListModel.getMobile().length() == 0) {
                } else {
                    // Chat opens only when mobile, first name and last name are all non-null and
                    // mobile is non-empty; otherwise the tap does nothing. Name joins the two
                    // names with one space, so "Ann" and "Lee" give "Ann Lee".
                    Intent intent2 = new Intent(mapFragment.getContext(), ChatActivity.class);
                    intent2.putExtra("chatWith", userListModel.getMobile());
                    intent2.putExtra("Name", userListModel.getFirstname() + " " + userListModel.getLastname());
                    intent2.putExtra("Id", userListModel.getId());
                    intent2.putExtra("image", userListModel.getImage());
                    mapFragment.startActivity(intent2);
                }
            }
        } else {
            // With chat support off, a tap only logs the chat click through Utility and shows the
            // coming-soon toast.
            Utility.logChatClickEvent(mapFragment.getActivity(), "bloodpressure", "chat_click");
            Toast.makeText(mapFragment.getActivity(), mapFragment.getString(R.string.chat_coming_soon), Toast.LENGTH_SHORT).show();
        }
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        MapFragment mapFragment = this.fragment;
        if (allGranted) {
            LocationManager locationManager = (LocationManager) mapFragment.getActivity().getSystemService("location");
            boolean z2 = false;
            // Either provider being enabled counts as location being on.
            if (locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")) {
                z2 = true;
            }
            if (z2) {
                // A fresh instance of this class receives the last location, so its onComplete
                // stores the coordinates. The nearby-user request is sent at once and does not
                // wait for that location.
                mapFragment.fusedLocationClient.getLastLocation().addOnCompleteListener(new MapLocationCallbacks(mapFragment));
                ApiClient.user(mapFragment.requireActivity(), "10", new NearbyUsersCallback(mapFragment));
                return;
            }
            Activity activity = mapFragment.getActivity();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(100);
            builder.addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            LocationSettingsRequest build = builder.build();
            // The request and the settings client are kept on the fragment. A successful check
            // goes to MultiTypeCallback(2), and a failed check goes to onFailure above.
            mapFragment.locationSettingsRequest = build;
            mapFragment.settingsClient = LocationServices.getSettingsClient(activity);
            mapFragment.settingsClient.checkLocationSettings(mapFragment.locationSettingsRequest).addOnSuccessListener(new MultiTypeCallback(2)).addOnFailureListener(new MapLocationCallbacks(mapFragment));
            return;
        }
        // On any denial, the toast lists the denied permission names and no location work starts.
        Toast.makeText(mapFragment.getActivity(), "The following permissions are denied\uff1a" + deniedList, Toast.LENGTH_SHORT).show();
    }
}
