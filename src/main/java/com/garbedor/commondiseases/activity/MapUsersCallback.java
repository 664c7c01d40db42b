package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.UserListModel;
import com.garbedor.commondiseases.retrofitResModel.UserResModel;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the members list for MapActivity: with status "1" the map's markers are replaced by one
 * per member with coordinates, each remembered in markerUsers for the info-window tap.
 */
class MapUsersCallback implements Callback<UserResModel> {
    public final MapActivity activity;

    public MapUsersCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserResModel> call, Response<UserResModel> response) {
        if (!response.isSuccessful()) {
            // A non-2xx response has no body, so the HTTP reason phrase is shown.
            Toast.makeText(activity, response.message(), Toast.LENGTH_LONG).show();
            return;
        }
        Log.e("MapActivity", "getMessage--" + response.body().getMessage());
        if (!response.body().getStatus().equalsIgnoreCase("1")) {
            return;
        }
        activity.baseUrl = response.body().getBase_url();
        ArrayList<UserListModel> users = response.body().getUserListModelArrayList();
        // The map is ready long before the response in practice; without it there is nowhere to
        // draw.
        if (activity.googleMap == null || users == null) {
            return;
        }
        activity.googleMap.clear();
        activity.markerUsers.clear();
        activity.googleMap.setMyLocationEnabled(true);
        activity.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        activity.googleMap.getUiSettings().setZoomControlsEnabled(true);
        BitmapDescriptor icon = Utility.getMarkerIconFromDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_location_pin));
        for (UserListModel user : users) {
            // Members without a position or a first name get no marker.
            if (user.getLatitude() == null || user.getLatitude().length() == 0 || user.getLongitude() == null
                    || user.getLongitude().length() == 0 || user.getFirstname() == null) {
                continue;
            }
            LatLng position = new LatLng(Double.parseDouble(user.getLatitude()), Double.parseDouble(user.getLongitude()));
            Marker marker = activity.googleMap.addMarker(new MarkerOptions().position(position)
                    .title(user.getFirstname() + " " + user.getLastname()).icon(icon));
            activity.markerUsers.put(marker, user);
        }
    }

    @Override
    public void onFailure(Call<UserResModel> call, Throwable t) {
        Log.e("MapActivity", "User onFailure :" + t.getMessage());
    }
}
