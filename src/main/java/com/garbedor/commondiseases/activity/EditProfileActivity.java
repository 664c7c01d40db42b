/*
 * Shows a profile form filled from intent extras and themed with a stored color, where the user
 * can change names, about text, country, dial code and picture. onCreate reads the stored user id
 * and builds the form only when it is present; the header and back icon are set up either way.
 * Country and dial code can be set from the intent, from the spinner through onItemSelected, or
 * from the picker dialog through onSelectCountry, and the later write replaces the earlier one.
 * onActivityResult turns a gallery or camera picture into a Base64 JPEG in base64Image. Back
 * navigation may first pass through an interstitial ad that onResume loads.
 */
package com.garbedor.commondiseases.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.dialog.Country;
import com.garbedor.commondiseases.dialog.CountryPicker;
import com.garbedor.commondiseases.dialog.OnCountryPickerListener;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Acts as its own spinner listener and country picker listener, so both selection paths write to
 * the same mobileCodeText.
 */
public class EditProfileActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, OnCountryPickerListener {
    public Spinner countrySpinner;
    /**
     * Starts as the intent's country name, which is null when the extra is absent, and is later
     * replaced by the spinner choice.
     */
    public String selectedCountry;
    public TextView mobileCodeText, countryText;
    public EditText nameEdit, mobileEdit, lastNameEdit, aboutEdit;
    public ImageView countryIcon, aboutIcon, mobileIcon, editPicIcon;
    public Button updateButton;
    public ShapeableImageView profilePicView;
    /**
     * Base64 JPEG of the last picked picture; stays null until a gallery or camera result is
     * encoded without error.
     */
    public String base64Image;
    public String userId, imageUrl;
    /**
     * onItemSelected reads countryOptions[position], so the order here must match its branches,
     * with index 0 as the placeholder that clears the code.
     */
    public final String[] countryOptions = {"Select Country", "Afghanistan", "Australia",
            "Bangladesh", "Bhutan", "Brazil", "Canada", "China", "France", "India"};
    public View headerView;
    public ImageView addPostIcon;
    /**
     * Color string from Utility that is parsed with Color.parseColor for every tint below; a
     * string parseColor rejects throws IllegalArgumentException.
     */
    public String themeColor = null;
    public FusedLocationProviderClient locationClient;
    public String firebaseToken;
    /**
     * Set by the last-location callback; both stay 0.0 while permission is missing or no location
     * is known.
     */
    public double longitude, latitude;
    public LinearLayout sexActiveLayout, periodLayout, genderLayout;
    public TextInputLayout nameLayout, lastNameLayout, aboutLayout;
    public CountryPicker countryPicker;
    /**
     * Passed to the update button's click listener; the picture icon passes 1 instead.
     */
    public static final int defaultCode = 0;
    /**
     * Read again from preferences on each back press.
     */
    public boolean fullScreenAd;

    /**
     * The lint warning is suppressed because the location call below runs only after a runtime
     * check for fine or coarse permission.
     */
    @SuppressLint("MissingPermission")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        themeColor = Utility.getThemeColor(this);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        firebaseToken = SharedPrefManager.getInstance(this).getStringPref("mFirebaseToken");
        // Either permission is enough; with neither granted, no location is requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getLastLocation is asynchronous, so latitude and longitude are set only some time
            // after onCreate returns.
            Task<Location> locationTask = locationClient.getLastLocation();
            locationTask.addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // A failed task is treated like an unknown location and leaves the fields
                    // unchanged.
                    Location location = task.isSuccessful() ? task.getResult() : null;
                    if (location != null) {
                        double lat = location.getLatitude();
                        double longi = location.getLongitude();
                        Log.e("getLatitude", lat + "");
                        Log.e("getLongitude", longi + "");
                        longitude = location.getLongitude();
                        latitude = location.getLatitude();
                    }
                }
            });
        }
        countryPicker = new CountryPicker.Builder().with(this)
                .listener(this)
                .build();
        // Without a stored user id, none of the form views are looked up or wired, and only the
        // header below is configured.
        userId = SharedPrefManager.getInstance(this).getStringPref("id");
        SharedPrefManager.getInstance(this).getIntPref("gender");
        SharedPrefManager.getInstance(this).getIntPref("period_type");
        SharedPrefManager.getInstance(this).getIntPref("sex_active");
        if (userId != null) {
            nameLayout = findViewById(R.id.tlName);
            lastNameLayout = findViewById(R.id.tlLastName);
            aboutLayout = findViewById(R.id.tlAbout);
            aboutIcon = findViewById(R.id.idIvAbout);
            mobileIcon = findViewById(R.id.ivMobile);
            countryIcon = findViewById(R.id.ivCountry);
            nameEdit = findViewById(R.id.etName);
            mobileEdit = findViewById(R.id.etMobile);
            lastNameEdit = findViewById(R.id.etLastName);
            aboutEdit = findViewById(R.id.etAbout);
            updateButton = findViewById(R.id.btnUpdate);
            countrySpinner = findViewById(R.id.spiCountry);
            countrySpinner.setOnItemSelectedListener(this);
            mobileCodeText = findViewById(R.id.tvMobileCode);
            countryText = findViewById(R.id.tvCountry);
            profilePicView = findViewById(R.id.ivProfilePic);
            editPicIcon = findViewById(R.id.ivEditPic);
            genderLayout = findViewById(R.id.idllGender);
            RadioGroup radioGroup = findViewById(R.id.radioGroupGender);
            RadioButton radioMale = findViewById(R.id.radioMale);
            RadioButton radioFemale = findViewById(R.id.radioFemale);
            sexActiveLayout = findViewById(R.id.idllSexActive);
            RadioGroup radioGroup1 = findViewById(R.id.radioGrouSex);
            RadioButton rbSexYes = findViewById(R.id.rbSexYes);
            RadioButton rbSexNo = findViewById(R.id.rbSexNo);
            periodLayout = findViewById(R.id.idllPeriod);
            RadioGroup radioGroupPeriod = findViewById(R.id.radioGroupPeriod);
            RadioButton rbPeriodYes = findViewById(R.id.rbPeriodYes);
            RadioButton rbPeriodNo = findViewById(R.id.rbPeriodNo);
            // The gender, sexual activity and period sections are hidden on this screen each time
            // it is created.
            periodLayout.setVisibility(View.GONE);
            sexActiveLayout.setVisibility(View.GONE);
            genderLayout.setVisibility(View.GONE);
            updateButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            Intent mIntent = getIntent();
            if (mIntent != null) {
                String strName = mIntent.getStringExtra("name");
                String strMobile = mIntent.getStringExtra("mobile");
                selectedCountry = mIntent.getStringExtra("country");
                imageUrl = mIntent.getStringExtra("Image");
                String strLaststname = mIntent.getStringExtra("Last");
                String strAbout = mIntent.getStringExtra("strAbout");
                Log.e("EditProfileActivity", "strCountry " + selectedCountry);
                nameEdit.setText(strName);
                lastNameEdit.setText(strLaststname);
                aboutEdit.setText(strAbout);

                // The mobile extra is expected as a code and a number separated by whitespace,
                // e.g. "+91 98765" gives code "+91" and number "98765"; one part or three parts
                // leave both fields as they were.
                if (strMobile != null && strMobile.length() > 0) {
                    String delimiter = "\\s+";
                    String[] split = strMobile.split(delimiter);
                    if (split.length == 2) {
                        String part1 = split[0];
                        String part2 = split[1];
                        mobileCodeText.setText(part1);
                        mobileEdit.setText(part2);
                    }
                }

                // A picker match that has a dial code replaces the code just parsed from the
                // mobile string, while the number part is kept.
                Country countryData = countryPicker.getCountryByName(selectedCountry);
                if (countryData != null && countryData.getDialCode() != null) {
                    // Gson serializes the match only for the log line.
                    String jsonString = new Gson().toJson(countryData);
                    Log.e("EditProfileActivity", "countryData " + jsonString);
                    mobileCodeText.setText(countryData.getDialCode());
                } else {
                    Log.e("EditProfileActivity", "strCountry " + selectedCountry);
                }
                countryText.setText(selectedCountry);
                // On a load failure the default avatar is shown, and returning false lets Glide go
                // on with its own failure handling.
                if (imageUrl != null && imageUrl.length() > 0) {
                    Glide.with(this)
                            .load(imageUrl)
                            .placeholder(R.mipmap.user2)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    profilePicView.setImageResource(R.mipmap.user2);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(profilePicView);
                } else {
                    // With no URL the default avatar is loaded directly.
                    Glide.with(this)
                            .load(R.mipmap.user2)
                            .placeholder(R.mipmap.user2)
                            .into(profilePicView);
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, countryOptions);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            countrySpinner.setAdapter(adapter);
            // getPosition returns -1 when the intent country is null or not in countryOptions.
            int selectedPosition = ((ArrayAdapter<String>) countrySpinner.getAdapter()).getPosition(selectedCountry);
            // The spinner reports its selection to onItemSelected, which can replace the dial code
            // set above when the country is one of the listed options.
            countrySpinner.setSelection(selectedPosition);

            // Each tint, text color and stroke color below is parsed again from themeColor.
            nameEdit.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            lastNameEdit.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            mobileEdit.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            aboutIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            mobileIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            countryIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            nameEdit.setTextColor(Color.parseColor(themeColor));
            lastNameEdit.setTextColor(Color.parseColor(themeColor));
            mobileEdit.setTextColor(Color.parseColor(themeColor));
            nameLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor(themeColor)));
            lastNameLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor(themeColor)));
            aboutLayout.setDefaultHintTextColor(ColorStateList.valueOf(Color.parseColor(themeColor)));
            aboutLayout.setBoxStrokeColor(Color.parseColor(themeColor));
            lastNameLayout.setBoxStrokeColor(Color.parseColor(themeColor));
            nameLayout.setBoxStrokeColor(Color.parseColor(themeColor));
            mobileEdit.setHintTextColor(Color.parseColor(themeColor));
            mobileCodeText.setTextColor(Color.parseColor(themeColor));
            countryText.setTextColor(Color.parseColor(themeColor));
            // The update button and the picture icon both use EditProfileClickListener, told apart
            // by the code 0 or 1.
            updateButton.setOnClickListener(new EditProfileClickListener(this, defaultCode));
            // The picker dialog's choice comes back through onSelectCountry.
            countryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countryPicker.showDialog(getSupportFragmentManager());
                }
            });
            editPicIcon.setOnClickListener(new EditProfileClickListener(this, 1));
        }
        // Header setup runs whether or not a user id exists, so these views are looked up in both
        // cases.
        headerView = findViewById(R.id.header);
        addPostIcon = headerView.findViewById(R.id.ivAddPost);
        RelativeLayout headerLayout = headerView.findViewById(R.id.rlHeader);
        headerLayout.setBackgroundColor(Color.parseColor(themeColor));
        ImageView icBack = headerView.findViewById(R.id.ivBack);
        icBack.setVisibility(View.VISIBLE);
        addPostIcon.setVisibility(View.GONE);
        TextView pageName = headerView.findViewById(R.id.tvPage);
        pageName.setText(getString(R.string.edit_profile));

        // The back icon tries to show an interstitial every time, without checking the preference
        // that onBackPressed reads; leaving the screen then depends on the ad callbacks set in
        // onResume.
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.INSTANCE.showAd(EditProfileActivity.this);
            }
        });
    }

    @Override
    public final void onResume() {
        // A new ad load is requested on every resume, and its callbacks decide what happens after
        // an ad is shown.
        super.onResume();
        // Load the interstitial ad
        InterstitialAdManager.INSTANCE.loadAd(this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdLoaded() {
                // Ad loaded successfully
            }

            @Override
            public void onAdError(String error) {
                // Ad loading failed
            }

            @Override
            public void onAdAlreadyLoaded() {
                // Ad is already loaded
            }

            // If the ad cannot be shown, back navigation is dispatched at once so the user can
            // still leave.
            @Override
            public void onAdShowError(String error) {
                getOnBackPressedDispatcher().onBackPressed();

            }

            @Override
            public void onAdShow() {
                // Ad is being shown
            }

            @Override
            public void onAdDismissed() {
                // After the user closes the ad, back navigation continues through the dispatcher.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled pick leaves the picture and base64Image as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 200 is the gallery result: only the first returned path is used, after
            // Utility compresses it into a new file.
            if (requestCode == 200) {
                if (data != null) {
                    ArrayList<String> paths = Utility.getFilesFromGallery(this, data);
                    if (paths != null && paths.size() > 0) {
                        try {
                            String finalFilePath = Utility.compressImage(String.valueOf(paths.get(0)), this);
                            Log.e("EditProfileActivity", "galleryCode finalFilePath : " + finalFilePath);
                            Bitmap imageBitmap = Utility.pathToBitmap(finalFilePath);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The compressed bitmap is encoded again as JPEG at quality 100 for
                            // the Base64 string, while the view shows the bitmap itself.
                            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            Log.e("EditProfileActivity", "thumbnail not null");
                            Glide.with(this).load(imageBitmap).into(profilePicView);
                            byte[] jpgImageData = baos.toByteArray();
                            // NO_WRAP keeps the Base64 text on one line.
                            base64Image = Base64.encodeToString(jpgImageData, Base64.NO_WRAP);
                            Log.e("EditProfileActivity", "base64String  size " + base64Image.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Gallery results with no data are only logged.
                    Log.e("EditProfileActivity", "gallery data null");
                }
            } else if (requestCode == 100) {
                // Request code 100 is the camera result, read as the bitmap stored under the
                // "data" extra.
                Bundle extras = data.getExtras();
                Bitmap thumbnail = (Bitmap) extras.get("data");
                Log.e("EditProfileActivity", "Camera Photo : " + thumbnail);
                if (thumbnail != null) {
                    try {
                        Glide.with(this).load(thumbnail).into(profilePicView);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] jpgImageData = baos.toByteArray();
                        base64Image = Base64.encodeToString(jpgImageData, Base64.NO_WRAP);
                        Log.e("EditProfileActivity", "base64String  size " + base64Image.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("EditProfileActivity", "Camera null");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When full_screen_ad is true, the ad is shown instead of closing the screen, and the
        // callbacks from onResume carry out the back navigation; otherwise the screen closes
        // directly.
        fullScreenAd = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        // The back event is logged in both cases.
        CommonDisease.logBackPressedEvent(EditProfileActivity.this);
        if(fullScreenAd){
            InterstitialAdManager.INSTANCE.showAd(EditProfileActivity.this);
        }else {
            super.onBackPressed();
            CommonDisease.showLogError("EditProfileActivity", "onBackPressed");

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // An intent country that is not among the options keeps its own name and dial code.
        if (position == 0 && selectedCountry != null && ((ArrayAdapter<String>) parent.getAdapter()).getPosition(selectedCountry) < 0) {
            return;
        }
        // Trace: position 3 selects "Bangladesh" and sets "+880", and position 0 sets an empty
        // code; India at position 9 is the only option that reaches the final else, which gives
        // "+91".
        selectedCountry = countryOptions[position];
        if (countryOptions[position].equalsIgnoreCase("Afghanistan")) {
            mobileCodeText.setText("+93");
        } else if (countryOptions[position].equalsIgnoreCase("Select Country")) {
            mobileCodeText.setText("");
        } else if (countryOptions[position].equalsIgnoreCase("Australia")) {
            mobileCodeText.setText("+61");
        } else if (countryOptions[position].equalsIgnoreCase("Bangladesh")) {
            mobileCodeText.setText("+880");
        } else if (countryOptions[position].equalsIgnoreCase("Bhutan")) {
            mobileCodeText.setText("+975");
        } else if (countryOptions[position].equalsIgnoreCase("Brazil")) {
            mobileCodeText.setText("+55");
        } else if (countryOptions[position].equalsIgnoreCase("Canada")) {
            mobileCodeText.setText("+1");
        } else if (countryOptions[position].equalsIgnoreCase("China")) {
            mobileCodeText.setText("+86");
        } else if (countryOptions[position].equalsIgnoreCase("France")) {
            mobileCodeText.setText("+33");
        } else {
            mobileCodeText.setText("+91");
        }
    }

    /**
     * No selection leaves the current country and code as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onSelectCountry(Country country) {
        // A picker choice sets only the dial code and the country text; selectedCountry and the
        // spinner keep their values.
        mobileCodeText.setText(country.getDialCode());
        countryText.setText(country.getName());
    }
}
