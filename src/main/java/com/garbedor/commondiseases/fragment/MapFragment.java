/*
 * Hosts a map that finds the device's position once and holds the shared state that nearby-user
 * pins depend on. onCreateView inflates the layout, restores the MapView from its saved bundle,
 * starts the async map load and asks for both location permissions through PermissionX. When the
 * map is ready and fine location is granted, onMapReady builds and connects a GoogleApiClient;
 * onConnected then requests fused location updates, and onLocationChanged drops a single pin,
 * centers the camera and stops the updates. The public fields googleMap, markerUserMap, userList,
 * latLngList and baseUrl are written by NearbyUsersCallback and read by UserInfoWindowAdapter.
 * Each lifecycle override forwards to the MapView.
 */
package com.garbedor.commondiseases.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.UserListModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.permissionx.guolindev.PermissionX;
import predicates.MultiTypeCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class MapFragment extends Fragment implements OnMapReadyCallback, LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set to 0 in the static block; the other classes test it to decide whether to write their
     * debug logs.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    //Map
    public View rootView;
    public MapView mapView;
    public GoogleMap googleMap;
    /**
     * Links each user pin on the map to the user it stands for, so an info window can look up the
     * user behind the tapped marker.
     */
    public final HashMap<Marker, UserListModel> markerUserMap = new HashMap<>();
    /**
     * The single pin for the device's own position; it is kept so the next fix can remove it
     * before adding a new one.
     */
    public Marker currentLocationMarker;

    /**
     * Prefix joined to a user's image path to form the URL that the info window loads.
     */
    public String baseUrl;
    public double currentLatitude, currentLongitude;

    public LocationRequest locationRequest;
    public GoogleApiClient googleApiClient;
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;

    public String userId;
    public ArrayList<UserListModel> userList;

    /**
     * Positions of the user pins that were actually added, rebuilt on each user-list response.
     */
    public ArrayList<LatLng> latLngList;


    /**
     * Key of the nested bundle that holds the MapView's own saved state; it is written in
     * onSaveInstanceState and read back here in onCreateView.
     */
    public final String mapViewBundleKey = "MapViewBundleKey";

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
        userId = SharedPrefManager.getInstance(getActivity()).getStringPref("id");
        SharedPrefManager.getInstance(getActivity()).getStringPref("mobile");
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        mapView = rootView.findViewById(R.id.mapview);
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            // MapView needs its own sub-bundle rather than the fragment's whole state, so only the
            // nested bundle is passed on.
            mapViewBundle = savedInstanceState.getBundle(mapViewBundleKey);
        }
        mapView.onCreate(mapViewBundle);
        // Loading is asynchronous; onMapReady is called with the map later, so googleMap is null
        // until then.
        mapView.getMapAsync(this);
        MapsInitializer.initialize(getActivity());

        View header = rootView.findViewById(R.id.header);
        ImageView ivBack = header.findViewById(R.id.ivBack);
        ImageView ivAddPost = header.findViewById(R.id.ivAddPost);
        TextView tvPage = header.findViewById(R.id.tvPage);

        ivAddPost.setVisibility(View.GONE);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(getString(R.string.nearby_users));
        ivBack.setVisibility(View.INVISIBLE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // Both coarse and fine location are requested; the same callback class handles the
        // explanation step and the final result.
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new MapLocationCallbacks(this))
                .onForwardToSettings(new MultiTypeCallback(1))
                .request(new MapLocationCallbacks(this));

        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e("MapFragment", "onMapReady");
        this.googleMap = googleMap;

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Any earlier client is disconnected before it is replaced, so a second onMapReady
            // does not leave two connections sending updates.
            synchronized (this) {
                if (googleApiClient != null) {
                    googleApiClient.disconnect();
                }
                googleApiClient = new GoogleApiClient.Builder(getActivity())
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API).build();
                googleApiClient.connect();
            }
            // Enabling the blue my-location layer requires a granted location permission, which is
            // why it sits inside this check.
            googleMap.setMyLocationEnabled(true);
        }

        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The 1000 ms interval matters only for the first fix, because onLocationChanged removes
        // the updates once it has run.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // requireActivity throws when the fragment is detached, so the permission check and the
        // update request are skipped in that case.
        if (isAdded()) {
            // Updates are requested if either fine or coarse location is granted; the request
            // returns early only when both are denied.
            if (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing the old pin first keeps at most one current-position marker on the map.
        if (currentLocationMarker != null) {
            currentLocationMarker.remove();
        }

        // Drawing needs an attached activity for the drawable; when detached no pin is drawn, but
        // the updates below are still removed.
        if (isAdded()) {
            Drawable vectorDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_location_pin);
            if (vectorDrawable != null) {
                BitmapDescriptor mark = Utility.getMarkerIconFromDrawable(vectorDrawable);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title("Current Position");
                markerOptions.icon(mark);
                currentLocationMarker = googleMap.addMarker(markerOptions);

                // The camera jumps to the fix first and then animates to zoom 11, so the zoom
                // happens around the new position.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(11));
            }
        }

        // Stop updates after the first location fix
        if (googleApiClient != null) {
            // Unsubscribing here turns the repeating request into a one-shot fix.
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (googleApiClient != null) {
            // Releases the location connection that onMapReady opened.
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        Log.e("MapFragment", "onResume latLati : " + currentLatitude);
        Log.e("MapFragment", "onResume latLong : " + currentLongitude);

    }

    @Override
    public void onStart() {
        super.onStart();
        // mapView is assigned in onCreateView, which the fragment lifecycle calls before onStart.
        mapView.onStart();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The nested bundle is reused if present or created and attached, so the MapView always
        // has a bundle to write into.
        Bundle mapViewBundle = outState.getBundle(mapViewBundleKey);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(mapViewBundleKey, mapViewBundle);
        }
        if (mapView != null) {
            mapView.onSaveInstanceState(mapViewBundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }
}
