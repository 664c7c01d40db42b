/*
 * Runs the sign-up screen. onCreate binds the form views, tints them with the stored theme color,
 * wires each click to a small listener class and starts the location permission request. Location
 * arrives through a chain of PermissionX, settings and fused-location callbacks that ends in
 * fetchLastLocation filling latitude and longitude. Profile photos arrive in onActivityResult and
 * are kept as Base64. All state sits in public fields that the listener classes read and write
 * directly, and SignUpClickListener copies the form into the String fields just before calling the
 * server.
 */
package com.garbedor.commondiseases.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.dialog.ButtonClickListener;
import app.dialog.NotificationPermissionCallback;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.Spotlight.SpotlightView;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.dialog.Country;
import com.garbedor.commondiseases.dialog.CountryPicker;
import com.garbedor.commondiseases.dialog.OnCountryPickerListener;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.firebase.client.Firebase;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.permissionx.guolindev.PermissionX;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Sign-up screen. It collects name, email, password, country, dial code and mobile, plus an
 * optional profile photo as Base64. It also collects the last known coordinates. The SignUpClickListener click
 * handler sends all of these to ApiClient.signUp.
 */
public class SignUpActivity extends BaseActivity implements
        AdapterView.OnItemSelectedListener, OnCountryPickerListener {

    /**
     * Filled by onSelectCountry from the picker. SignUpClickListener reads their text as the
     * country and dial code it sends to the server.
     */
    public TextView countryView, mobileCodeView;
    public Spinner countrySpinner;
    /**
     * Filled from R.array.countries_array in onCreate. onItemSelected indexes it with the spinner
     * position, so the spinner's adapter must be built from this same array.
     */
    public String[] countries;
    public EditText nameField, lastNameField, mobileField, emailField, passwordField;

    /**
     * SignUpClickListener copies these from the form on each sign-up tap; they are not kept in
     * sync while the user types. profileImageBase64 stays null until a photo result arrives and is
     * passed to ApiClient.signUp as it is.
     */
    public String firstName, lastName, email, password, mobile,
            dialCode, fullMobile, selectedCountry, firebaseToken, profileImageBase64;

    /**
     * SignUpClickListener creates a new one on each valid tap, so it is null before that. The
     * callbacks that dismiss it rely on a tap having built it first.
     */
    public ProgressDialog progressDialog;

    /**
     * SignUpResponseCallback uses this to create the Firebase account with the same email and
     * password once the server accepts the sign-up.
     */
    public FirebaseAuth auth;

    public Button signUpButton;
    public TextView subtitle;

    public TextInputLayout nameLayout, lastNameLayout, emailLayout, passwordLayout;
    public String themeColor;
    public ShapeableImageView profileImage;
    public ImageView countryIcon, mobileIcon;

    /**
     * Passed to startResolutionForResult in SignUpLocationSettingsFailureListener, so the settings dialog's answer comes back to
     * onActivityResult under this code.
     */
    static final int REQUEST_CHECK_SETTINGS = 214;
    /**
     * onActivityResult reopens the location source settings under this code for as long as GPS
     * stays off.
     */
    static final int TURN_ON_GPS = 516;
    /**
     * The gallery branch of onActivityResult uses this as both the size threshold and the index:
     * size > 0 means at least one file, and get(0) takes the first.
     */
    public static final int DEFAULT_CODE = 0;
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;
    /**
     * These double fields start at 0.0 and change only when fetchLastLocation gets a non-null
     * location, so until then the sign-up sends 0.0 and 0.0.
     */
    public double latitude, longitude;
    public LinearLayout loginLayout;
    /**
     * Refreshed from the full_screen_ad preference on every back press.
     */
    public boolean showFullScreenAd;
    public CountryPicker countryPicker;
    public LinearLayout genderLayout, sexLayout, periodLayout;

    /**
     * Sorts each result by its request code: location settings answers, the GPS settings screen,
     * and two ways a profile photo can arrive. Request codes not listed here are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the user accepts the settings, the flow goes back to the permission request. If the
        // user refuses, it still tries the last known location, which fetchLastLocation skips when
        // neither location permission is granted. Other result codes match no case and do nothing.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case RESULT_OK:
                    Log.e("a", "Done");
                    requestLocationPermission();
                    break;
                case RESULT_CANCELED:
                    Log.e("a", "User denied to access location");
                    fetchLastLocation();
                    break;
            }
        } else if (requestCode == TURN_ON_GPS) {

            LocationManager service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Reopens the location source settings with the same code until the GPS provider is
            // on, so each return lands here again. For example, if the user backs out with GPS
            // still off, the settings open again.
            if (!enabled) {
                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(callGPSSettingIntent, TURN_ON_GPS);
            } else {
                Log.e("a", "Done");
            }
        } else if (requestCode == 200) {

            // A cancelled pick has no data, so profileImageBase64 and the shown picture stay as
            // they were.
            if (data == null) {
                return;
            }
            ArrayList<String> selectedFilesToARealPath = Utility.getFilesFromGallery(SignUpActivity.this, data);

            // Only the first selected file is used. A null or empty list leaves the current photo
            // in place.
            if (selectedFilesToARealPath != null && selectedFilesToARealPath.size() > DEFAULT_CODE) {

                // The file is compressed to a new path, decoded, and then re-encoded as JPEG at
                // quality 100 before Base64. The string therefore holds the compressed image's
                // pixels, not the original file bytes.
                String compressedPath = Utility.compressImage(String.valueOf(selectedFilesToARealPath.get(DEFAULT_CODE)), this);
                Bitmap bitmap = Utility.pathToBitmap(compressedPath);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                profileImage.setImageBitmap(bitmap);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                // NO_WRAP produces one line with no newline characters, so even a multi-kilobyte
                // JPEG becomes a single continuous string.
                profileImageBase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            }
        } else if (requestCode == 100) {

            // This branch takes a Bitmap straight from the result extras under "data". If that
            // bitmap is missing, it returns and keeps the earlier photo.
            if (data != null && data.getExtras() != null) {

                Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                if (bitmap == null) {
                    return;
                }
                profileImage.setImageBitmap(bitmap);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                profileImageBase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            }
        }
    }

    /**
     * Binds and tints the views and attaches the listeners. It also starts the location permission
     * request and shows a spotlight overlay on the profile photo.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        /* Dynamic theme colors */
        themeColor = Utility.getThemeColor(this);

        // auth and locationClient are set before requestLocationPermission, because its callbacks
        // can reach fetchLastLocation, which uses locationClient.
        auth = FirebaseAuth.getInstance();
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        //Initialize firebase
        Firebase.setAndroidContext(this);

        requestLocationPermission();

        // Read once here, and read again on each sign-up tap in SignUpClickListener.
        firebaseToken = SharedPrefManager.getInstance(this).getStringPref("mFirebaseToken");
        countrySpinner = findViewById(R.id.spiCountry);
        countrySpinner.setOnItemSelectedListener(this);

        mobileCodeView = findViewById(R.id.tvMobileCode);
        countryView = findViewById(R.id.tvCountry);

        profileImage = findViewById(R.id.ivProfilePic);
        loginLayout = findViewById(R.id.lLytLogin);

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new SignUpBackClickListener(this));

        countries = getResources().getStringArray(R.array.countries_array);

        //Creating the ArrayAdapter instance having the country list
        ArrayAdapter aa = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, countries);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        countrySpinner.setAdapter(aa);


        lastNameLayout = findViewById(R.id.tlLastName);
        nameLayout = findViewById(R.id.tlName);
        emailLayout = findViewById(R.id.tlEmail);
        passwordLayout = findViewById(R.id.tlPassword);

        nameField = findViewById(R.id.etName);
        lastNameField = findViewById(R.id.etLastName);
        mobileField = findViewById(R.id.etMobile);
        emailField = findViewById(R.id.etEmail);
        passwordField = findViewById(R.id.etPassword);
        countryIcon = findViewById(R.id.ivCountry);
        mobileIcon = findViewById(R.id.ivMobile);
        signUpButton = findViewById(R.id.btnSignup);
        subtitle = findViewById(R.id.subtitle);

        // Dynamic theme colors
        nameField.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        // Color.parseColor throws IllegalArgumentException for a string it can't parse. themeColor
        // from Utility.getThemeColor must therefore be a valid color such as "#RRGGBB", or
        // onCreate fails in this block.
        lastNameField.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        mobileField.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        emailField.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        passwordField.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        mobileIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        countryIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));

        nameField.setTextColor(Color.parseColor(themeColor));
        lastNameField.setTextColor(Color.parseColor(themeColor));
        mobileField.setTextColor(Color.parseColor(themeColor));
        emailField.setTextColor(Color.parseColor(themeColor));
        passwordField.setTextColor(Color.parseColor(themeColor));

        nameLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor(themeColor)));
        lastNameLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor(themeColor)));
        emailLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor(themeColor)));
        passwordLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor(themeColor)));
        passwordLayout.setPasswordVisibilityToggleTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));

        mobileField.setHintTextColor(Color.parseColor(themeColor));
        mobileCodeView.setTextColor(Color.parseColor(themeColor));
        countryView.setTextColor(Color.parseColor(themeColor));

        // Gender
        genderLayout = findViewById(R.id.idllGender);
        RadioGroup radioGroup = findViewById(R.id.radioGroupGender);
        RadioButton radioButtonMale = findViewById(R.id.radioMale);
        RadioButton radioButtonFemale = findViewById(R.id.radioFemale);

        // Sex active
        sexLayout = findViewById(R.id.idllSexActive);
        RadioGroup radiosexGroup = findViewById(R.id.radioGrouSex);
        RadioButton radioButtonYes = findViewById(R.id.rbSexYes);
        RadioButton radioButtonNo = findViewById(R.id.rbSexNo);

        //Period
        periodLayout = findViewById(R.id.idllPeriod);
        RadioGroup radioPeriodGroup = findViewById(R.id.radioGroupPeriod);
        RadioButton radioButtonPeriodYes = findViewById(R.id.rbPeriodYes);
        RadioButton radioButtonPeriodNo = findViewById(R.id.rbPeriodNo);

        // The gender, sexual activity and period groups start hidden, and nothing shown on this
        // screen makes them visible.
        periodLayout.setVisibility(View.GONE);
        sexLayout.setVisibility(View.GONE);
        genderLayout.setVisibility(View.GONE);

        signUpButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        subtitle.setTextColor(Color.parseColor(themeColor));
        // Tapping this subtitle goes back through onBackPressed (SignUpSubtitleClickListener).
        subtitle.setText("Login to " + getString(R.string.appp_name));

        // create an instance of the country picker
        countryPicker = new CountryPicker.Builder().with(this)
                .listener(this)
                .build();

        // countryPicker reports back through this activity's onSelectCountry, which fills
        // countryView and mobileCodeView.
        countryView.setOnClickListener(new SignUpCountryClickListener(this));

        profileImage.setOnClickListener(new ButtonClickListener(this, 4));
        loginLayout.setOnClickListener(new SignUpLoginClickListener(this));

        subtitle.setOnClickListener(new SignUpSubtitleClickListener(this));

        // SignUpClickListener validates the form and calls ApiClient.signUp.
        signUpButton.setOnClickListener(new SignUpClickListener(this));

        new SpotlightView.Builder(this)
                .introAnimationDuration(400)
                .enableRevealAnimation(true)
                .performClick(true)
                .fadeinTextDuration(400)
                .headingTvColor(Color.parseColor("#eb273f"))
                .headingTvSize(32)
                .headingTvText("Profile Photo")
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(16)
                .subHeadingTvText("Upload your Photo")
                .maskColor(Color.parseColor("#dc000000"))
                .target(profileImage)
                .lineAnimDuration(400)
                .lineAndArcColor(Color.parseColor("#eb273f"))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(true)
                .usageId("Profile") //Provide an ID for spotlight
                .show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loads a fresh interstitial on every resume. SignUpAdCallback leaves the screen once that ad is
        // dismissed or fails to show.
        InterstitialAdManager.INSTANCE.loadAd(this, new SignUpAdCallback(this));

    }

    /**
     * Asks for coarse and fine location through PermissionX, showing an explanation first. The
     * explanation step and the final result both go to SignUpPermissionCallback, told apart by its
     * second argument, and forwarding to settings goes to NotificationPermissionCallback. It runs
     * from onCreate and again after location settings are accepted, so it can run more than once.
     */
    public final void requestLocationPermission() {

        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)

                .explainReasonBeforeRequest()
                .onExplainRequestReason(new SignUpPermissionCallback(this, 0))
                .onForwardToSettings(new NotificationPermissionCallback(14))
                .request(new SignUpPermissionCallback(this, 1));
    }

    /**
     * Returns early only when both fine and coarse permissions are missing; either one is enough.
     * The lookup is asynchronous, so the fields update after this method returns, and a caller
     * that reads latitude and longitude right away gets the previous values.
     */
    @SuppressLint("MissingPermission")
    public final void fetchLastLocation() {

        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return;
        }

        locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(Task<Location> task) {

                // A failed task and a null result both count as no fix and leave the fields
                // unchanged.
                Location mLocation = task.isSuccessful() ? task.getResult() : null;

                if (mLocation != null) {

                    Log.e("getLatitude", mLocation.getLatitude() + "");
                    Log.e("getLongitude", mLocation.getLongitude() + "");
                    longitude = mLocation.getLongitude();
                    latitude = mLocation.getLatitude();
                }
            }

        });
    }

    /**
     * The login row and the subtitle also come here through their click listeners. The preference
     * is read on each press so that a change takes effect at once, and the back event is logged in
     * both branches.
     */
    @Override
    public void onBackPressed() {

        showFullScreenAd = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");

        CommonDisease.logBackPressedEvent(this);
        // When ads are on, back shows the interstitial instead of leaving. The actual exit happens
        // in SignUpAdCallback after the ad closes or fails.
        if (showFullScreenAd) {
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("SignUpActivity", "onBackPressed");
        }
    }

    /**
     * Stores the spinner choice. SignUpClickListener then overwrites selectedCountry with
     * countryView's text before sending, so the picker's value is the one that reaches the server.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        selectedCountry = countries[i];
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Only the two text views change here. selectedCountry and dialCode are read from them at the
     * next sign-up tap.
     */
    @Override
    public void onSelectCountry(@NonNull Country country) {
        countryView.setText(country.getName());
        mobileCodeView.setText(country.getDialCode());
    }
}
