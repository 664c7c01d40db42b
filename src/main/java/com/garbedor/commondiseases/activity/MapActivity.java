package com.garbedor.commondiseases.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.model.UserListModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.permissionx.guolindev.PermissionX;

import app.dialog.MapActivityClickListener;
import app.dialog.NotificationPermissionCallback;

import java.util.HashMap;

/**
 * Nearby members on a map, opened from the More tab. Once location is granted, MapPermissionCallback
 * reads the last location and MapUsersCallback puts one marker per member; a tap on a marker's info
 * window goes back to MapPermissionCallback.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback {
    public static final int DEFAULT_CODE = 0;
    public GoogleMap googleMap;
    /**
     * Filled by MapUsersCallback; MapPermissionCallback finds the member behind a tapped marker here.
     */
    public final HashMap<Marker, UserListModel> markerUsers = new HashMap<>();
    public String baseUrl;
    // The signed-in user's id; null when signed out.
    public String loginUser;
    public double latitude;
    public double longitude;
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        loginUser = SharedPrefManager.getInstance(this).getStringPref("id");
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        View header = findViewById(R.id.header);
        header.findViewById(R.id.rlHeader).setBackgroundColor(Color.parseColor(Utility.getThemeColor(this)));
        ImageView back = header.findViewById(R.id.ivBack);
        ImageView chatHistory = header.findViewById(R.id.ivAddPost);
        TextView pageTitle = header.findViewById(R.id.tvPage);
        pageTitle.setText(getString(R.string.nearby_users));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new MapActivityClickListener(this, 1));
        // The same menu icon as MainActivity's nearby-users page, leading to the members list.
        chatHistory.setImageResource(R.mipmap.menu);
        chatHistory.setVisibility(View.VISIBLE);
        chatHistory.setOnClickListener(new MapActivityClickListener(this, 0));

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new MapPermissionCallback(this))
                .onForwardToSettings(new NotificationPermissionCallback(11))
                .request(new MapPermissionCallback(this));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Enabling the my-location layer without a location permission throws.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.setOnInfoWindowClickListener(new MapPermissionCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The back arrow shows the interstitial; this callback then leaves the screen.
        InterstitialAdManager.INSTANCE.loadAd(this, new BackPressAdCallback(this));
    }
}
