/*
 * Handles the response to the nearby-users request and places a pin on the map for each user who
 * has coordinates. A successful response with status "1" stores the list on the fragment, clears
 * the map and, when the fragment is attached and either location permission is granted, adds one
 * marker per usable user. Each marker is put into markerUserMap and its position into latLngList,
 * then the info-window adapter and click listener are attached. Other statuses are only logged,
 * HTTP errors are shown as a toast, and the progress indicator is dismissed on every path.
 */
package com.garbedor.commondiseases.fragment;

import android.graphics.drawable.Drawable;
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

class NearbyUsersCallback implements Callback<UserResModel> {
    public final MapFragment fragment;

    public NearbyUsersCallback(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UserResModel> call, Response<UserResModel> response) {
        boolean successful = response.isSuccessful();
        // Dismissed before the status is checked, so the spinner goes away whatever the outcome.
        Utility.dismissProgress();
        if (successful) {
            // The body carries its own status; only "1" is treated as a usable user list.
            if(response.body().getStatus().equalsIgnoreCase("1"))
            {
                this.fragment.userList = response.body().getUserListModelArrayList();
                ArrayList<UserListModel> userList = this.fragment.userList;
                if (this.fragment.googleMap != null) {
                    // clear removes every marker, including the current-location pin from
                    // MapFragment, before the new user pins are drawn.
                    this.fragment.googleMap.clear();
                    this.fragment.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                    // A result of 0 is PackageManager.PERMISSION_GRANTED; either permission is
                    // enough to turn on the my-location layer.
                    if (this.fragment.isAdded()
                            && (ContextCompat.checkSelfPermission(this.fragment.requireActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0
                            || ContextCompat.checkSelfPermission(this.fragment.requireActivity(), "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
                        this.fragment.googleMap.setMyLocationEnabled(true);
                        this.fragment.googleMap.getUiSettings().setZoomControlsEnabled(true);

                        if (userList != null) {
                            int listSize = userList.size();
                            if (listSize > 0) {
                                try {
                                    // The list is rebuilt from empty so it holds only the pins
                                    // from this response.
                                    this.fragment.latLngList = new ArrayList<>();

                                    for (int i = 0, count = userList.size(); i < count; ++i) {
                                        UserListModel user = userList.get(i);
                                        // A user is skipped if latitude or longitude is empty or
                                        // the first name is null; for example latitude "12.5" with
                                        // longitude "" produces no pin.
                                        if (user != null && user.getLatitude().length() > 0 && user.getLongitude().length() > 0 && user.getFirstname() != null) {
                                            double latVal = Double.parseDouble(user.getLatitude());
                                            double lngVal = Double.parseDouble(user.getLongitude());
                                            if (this.fragment.isAdded()) {
                                                Drawable vectorDrawable =ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.ic_location_pin);
                                                if (vectorDrawable != null) {
                                                    BitmapDescriptor mark = Utility.getMarkerIconFromDrawable(vectorDrawable);
                                                    Marker marker = this.fragment.googleMap.addMarker((new MarkerOptions()).position(new LatLng(latVal, lngVal)).title(user.getFirstname() + " " + user.getLastname()).icon(mark));
                                                    // This mapping is how UserInfoWindowAdapter later
                                                    // finds the user behind a tapped marker.
                                                    this.fragment.markerUserMap.put(marker, user);
                                                    LatLng latLng = new LatLng(latVal, lngVal);
                                                    this.fragment.latLngList.add(latLng);
                                                }
                                            }
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                // Attached after the loop, outside the try, so the listeners are
                                // set even when parsing stopped early.
                                this.fragment.googleMap.setOnInfoWindowClickListener(new MapLocationCallbacks(this.fragment));
                                this.fragment.googleMap.setInfoWindowAdapter(new UserInfoWindowAdapter(this.fragment));
                            }
                        }
                    }
                }
                // Stored even when the map was not ready, so image URLs can still be built later.
                this.fragment.baseUrl = response.body().getBase_url();
                if (MapFragment.DEFAULT_CODE == 0) {
                    Log.e("MapFragment", "getMessage--" + response.body().getMessage());
                    Log.e("MapFragment", "getStatus--" + response.body().getStatus());
                }

            }
            else
            {
                if (MapFragment.DEFAULT_CODE == 0) {
                    Log.e("MapFragment", "getMessage--" + response.body().getMessage());
                }
            }


        } else {
            // For a non-2xx reply the message comes from the parsed body if there is one,
            // otherwise from the HTTP reason phrase.
            String message = response.body() != null ? response.body().getMessage() : response.message();
            // The toast is skipped when the fragment has no activity, which avoids a null context.
            if (this.fragment.getActivity() != null) Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onFailure(Call<UserResModel> call, Throwable t) {
        String mesg = t.getMessage();
        if (MapFragment.DEFAULT_CODE == 0) {
            Log.e("MapFragment", "User onFailure :" + mesg);
        }

        // Network failure needs the same cleanup as a response, so the spinner is dismissed here
        // too.
        Utility.dismissProgress();
    }
}
