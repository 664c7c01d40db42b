/*
 * Shows nearby users with a map, an optional banner ad and a shimmer-backed user list. onCreate
 * sets up the header, the map toggle icons and the banner, and requests the map fragment's
 * GoogleMap through ChatMapReadyListener. On the first resume, location permission is requested
 * through PermissionX. Once apiClient connects, onConnected asks for location updates, and the
 * first fix places a marker, moves the camera and removes the updates. Helper classes share state
 * through the public fields: ChatHistoryLocationListener writes latitude and longitude, and
 * ChatHistoryUsersCallback writes users, baseUrl and userAdapter.
 */
package com.garbedor.commondiseases.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.adapter.UserDataListAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.model.UserListModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.permissionx.guolindev.PermissionX;

import app.dialog.ButtonClickListener;
import app.dialog.ChatHistoryToggleListener;
import app.dialog.ChatMapReadyListener;
import app.dialog.NotificationPermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatHistoryActivity extends BaseActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public ShimmerRecyclerView userRecyclerView;
    public UserDataListAdapter userAdapter;
    public String baseUrl;
    public GoogleMap googleMap;
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public Marker currentMarker;
    /**
     * Both coordinates start at 0.0 until ChatHistoryLocationListener writes a fix;
     * ChatHistoryUsersCallback reads them when the user list arrives.
     */
    public double latitude;
    public double longitude;
    public FusedLocationProviderClient locationClient;
    /**
     * Replaced wholesale by ChatHistoryUsersCallback with the server's list, which is sorted
     * before display.
     */
    public ArrayList<UserListModel> users = new ArrayList();
    public RelativeLayout userListContainer;
    public AdView bannerAd;
    public boolean showFullScreenAd;
    public FrameLayout mapContainer,adContainer;
    public static final int DEFAULT_CODE = 0;
    private boolean permissionsRequested;

    public ChatHistoryActivity() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_chat_history);

        this.mapContainer=(FrameLayout)findViewById(R.id.Fmap);
        adContainer=(FrameLayout)findViewById(R.id.adContainerView);
        userListContainer = findViewById(R.id.flUser);
        this.userRecyclerView = findViewById(R.id.rvUserList);
        String userId = SharedPrefManager.getInstance(this).getStringPref("id");
        // The banner is built only when the banner_screen_ad preference is true. Its container is
        // hidden on a load failure and shown on a successful load, so an empty ad slot takes no
        // space.
        if(SharedPrefManager.getInstance(this).getBooleanPreference("banner_screen_ad")){
            bannerAd=CommonDisease.setAdaptiveBannerAd(adContainer,this);
            this.bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }

            });
        }else {
            adContainer.setVisibility(View.GONE);
        }

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        String themeColor = Utility.getThemeColor(ChatHistoryActivity.this);

        View headerView = findViewById(R.id.rlHeader);
        headerView.setBackgroundColor(Color.parseColor(themeColor));
        ImageView back = findViewById(R.id.ivBack);
        ImageView openMap = findViewById(R.id.ivMap);
        ImageView closeMap = findViewById(R.id.ivMenu);
        TextView pageTitle = findViewById(R.id.tvPage);
        pageTitle.setVisibility(View.VISIBLE);
        pageTitle.setText(getString(R.string.nearby_users));
        back.setVisibility(View.VISIBLE);
        closeMap.setVisibility(View.GONE);
        // Both map icons start hidden and are shown only by later code.
        openMap.setVisibility(View.GONE);
        back.setOnClickListener(new ButtonClickListener(this,1));

        // Each toggle listener receives both icons; mode 0 is bound to ivMap and mode 1 to ivMenu.
        openMap.setOnClickListener(new ChatHistoryToggleListener(this,openMap,closeMap,0));

        closeMap.setOnClickListener(new ChatHistoryToggleListener(this,openMap,closeMap,1));

        ((SupportMapFragment)this.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new ChatMapReadyListener(this));
    }

    @Override
    public void onDestroy() {
        // The banner is released and the API client disconnected before the superclass teardown.
        if(this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        if(apiClient != null) {
            apiClient.disconnect();
        }

        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The previous marker is removed first, so at most one current-position marker is on the
        // map.
        if(currentMarker != null) {
            currentMarker.remove();
        }

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_location_pin);
        BitmapDescriptor markerIcon = Utility.getMarkerIconFromDrawable(drawable);

        LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());

        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.title("Current Position");
        options.icon(markerIcon);

        this.currentMarker = googleMap.addMarker(options);

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // The camera jumps to the fix and then animates to zoom level 11.
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(11));

        // Removing updates after the first fix means the marker comes from that fix, and later
        // positions are no longer requested on this connection.
        if(apiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are asked every 1000 ms at balanced power accuracy. Only the fine-location grant
        // is checked, so with coarse location alone no updates are requested.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    /**
     * Suspension and connection failure are both ignored, so no location is requested in either
     * case.
     */
    @Override
    public void onConnectionSuspended(int i) {}

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}

    @Override
    public final void onResume() {
        super.onResume();

        // The banner is resumed here and paused in onPause, matching the activity lifecycle.
        if(this.bannerAd != null) {
            bannerAd.resume();
        }

        // Location permissions are requested on the first resume of this activity instance. Both the explanation step and
        // the final result go to ChatHistoryPermissionCallback instances.
        if(!permissionsRequested) {
            permissionsRequested = true;
            PermissionX.init(this)
                    .permissions( Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ChatHistoryPermissionCallback(this))
                    .onForwardToSettings(new NotificationPermissionCallback(6))
                    .request(new ChatHistoryPermissionCallback(this));
        }
        // An interstitial is loaded on every resume so one can be ready for the back press.
        InterstitialAdManager.INSTANCE.loadAd(this, new ChatHistoryAdCallback(this));
    }

    @Override
    public void onPause() {
        if(this.bannerAd != null) {
            this.bannerAd.pause();
        }

        super.onPause();
    }

    @Override
    public void onBackPressed() {
        this.showFullScreenAd = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        // With the ad enabled, ChatHistoryAdCallback runs the back action once the ad closes or
        // fails to show; otherwise the back press is handled at once.
        if(this.showFullScreenAd) {
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("ChatHistoryActivity", "onBackPressed");
        }
    }
}
