package com.garbedor.commondiseases.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Class For login with a register user.
 */

public class LoginActivity extends BaseActivity implements LocationListener {

    /**
     * The public fields are filled in onCreate, except progressDialog, email and password, which
     * this file never assigns.
     */
    public Button loginButton;
    public LinearLayout registerLayout;
    public TextInputLayout emailLayout, passwordLayout;
    public EditText emailField, passwordField;
    public TextView subtitleView, forgotPasswordView;
    /**
     * Not created in this file. LoginResponseCallback dismisses it on every outcome without a null
     * check, so it must be assigned before a login request is sent.
     */
    public ProgressDialog progressDialog;
    public TextView skipView;
    public ImageView backImage;
    public String themeColor;
    public LocationManager locationManager;
    /**
     * Log tag used here and by LoginResponseCallback.
     */
    public final String tag = "LoginActivity";
    public FusedLocationProviderClient locationClient;
    public String firebaseToken;
    public String email, password;
    public CommonDisease application;
    public boolean fullScreenAdEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        application = (CommonDisease) getApplicationContext();
        themeColor = Utility.getThemeColor(this);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        firebaseToken = SharedPrefManager.getInstance(this).getStringPref("mFirebaseToken");
        // A null or empty cached token triggers a fetch. The re-read below only sees a new value
        // if getFirebaseToken stores it before returning.
        if (firebaseToken == null || firebaseToken.length() == 0) {
            if (application != null)
                application.getFirebaseToken(this);
            firebaseToken = SharedPrefManager.getInstance(this).getStringPref("mFirebaseToken");
        }


        FirebaseAuth.getInstance();
        registerLayout = findViewById(R.id.lLytRegister);

        emailLayout = findViewById(R.id.tlEmail);
        emailLayout.setBoxStrokeColor(Color.parseColor(themeColor));
        emailLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor(themeColor)));

        passwordLayout = findViewById(R.id.tlPassword);
        passwordLayout.setBoxStrokeColor(Color.parseColor(themeColor));
        passwordLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor(themeColor)));

        passwordLayout.setPasswordVisibilityToggleTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));

        emailField = findViewById(R.id.edEmail);
        emailField.setTextColor(Color.parseColor(themeColor));
        emailField.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));

        passwordField = findViewById(R.id.edPassword);
        passwordField.setTextColor(Color.parseColor(themeColor));
        passwordField.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));

        loginButton = findViewById(R.id.btnLogin);
        subtitleView = findViewById(R.id.subtitle);
        forgotPasswordView = findViewById(R.id.tvForgotPswd);
        forgotPasswordView.setTextColor(Color.parseColor(themeColor));
        skipView = findViewById(R.id.tvSkip);
        backImage = findViewById(R.id.imgBack);
        loginButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        subtitleView.setTextColor(ColorStateList.valueOf(Color.parseColor(themeColor)));

        // The integer selects the action inside LoginClickListener: 0 login button, 1 register
        // row, 2 subtitle, 3 forgot password, 4 skip, 5 back arrow.
        loginButton.setOnClickListener(new LoginClickListener(this, 0));
        registerLayout.setOnClickListener(new LoginClickListener(this, 1));
        subtitleView.setOnClickListener(new LoginClickListener(this, 2));
        forgotPasswordView.setOnClickListener(new LoginClickListener(this, 3));
        skipView.setOnClickListener(new LoginClickListener(this, 4));
        backImage.setOnClickListener(new LoginClickListener(this, 5));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra is cast to String, so a non-String "back" value would throw
            // ClassCastException. A value of "1" in any case swaps the skip link for the back
            // arrow; any other value, or none, keeps skip.
            String back = (String) extras.get("back");
            if (back != null && back.equalsIgnoreCase("1")) {
                skipView.setVisibility(View.GONE);
                backImage.setVisibility(View.VISIBLE);
            }
        }

        // No permission is requested here. Updates start only if fine location was already
        // granted, as the GPS provider needs it.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A minimum time of 0 ms and distance of 0 m asks for every fix. onLocationChanged
        // unregisters after the first one, so at most one position is logged per registration.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loaded on every resume so an ad can be ready when back is pressed. LoginAdCallback
        // completes the exit afterwards.
        InterstitialAdManager.INSTANCE.loadAd(this, new LoginAdCallback(this));
    }

    @Override
    public void onDestroy() {
        // Unregisters before teardown so the location manager no longer holds this activity as a
        // listener.
        locationManager.removeUpdates(this);
        // Dismisses a dialog still showing so its window is not left attached to a destroyed
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Read on each press, so a preference change applies immediately. When it is on, closing
        // waits for LoginAdCallback.
        fullScreenAdEnabled = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (fullScreenAdEnabled) {
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError(tag, "onBackPressed");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.e(tag, "getLatitude : " + location.getLatitude());
        Log.e(tag, "getLongitude : " + location.getLongitude());
        // Stops updates after the first fix, which makes the request in onCreate a one-shot.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.e(tag, "Latitude disable");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.e(tag, "Latitude enable");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Logs the raw status code reported by the provider.
        Log.e(tag, "Latitude : " + status);
    }
}
