/*
 * Sign-in screen for an already registered user. It tints the form with the stored theme colour
 * and fetches a Firebase token when none is cached. It wires six controls to LoginClickListener
 * and, only if fine location is already granted, logs the first GPS fix before stopping updates.
 * LoginResponseCallback reads the public progressDialog and tag fields. Back handling matches the
 * forgot-password screen: when full-screen ads are on, the interstitial is shown and
 * LoginAdCallback completes the exit once the ad closes or fails to show.
 */
package com.garbedor.commondiseases.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Screen for requesting a password reset. onCreate tints the email form with the stored theme
 * colour, places an adaptive banner whose visibility ForgotPasswordAdListener drives, and wires
 * the sign-in link and send button to ForgotPasswordClickListener. Each resume loads an
 * interstitial. A back press shows that ad when the "full_screen_ad" preference is on, and
 * ForgotPasswordAdCallback then sends back through the activity's OnBackPressedDispatcher once the
 * ad closes or fails to show. The banner's resume, pause and destroy calls follow the activity's
 * own lifecycle.
 */
public class ForgotPasswordActivity extends BaseActivity {

    public Button sendButton;
    public EditText emailField;
    public TextInputLayout emailLayout;
    public LinearLayout signinLayout;
    public AdView bannerAdView;
    public FrameLayout adContainer;
    public boolean fullScreenAdEnabled;
    /**
     * Stays null until onCreate assigns it. Every Color.parseColor call below needs a parseable
     * colour string; an invalid one throws IllegalArgumentException.
     */
    public String themeColor = null;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);

        themeColor = Utility.getThemeColor(this);
        emailLayout = findViewById(R.id.tlEmail);
        emailField = findViewById(R.id.edEmail);
        sendButton = findViewById(R.id.btnSend);
        signinLayout = findViewById(R.id.idllSignin);

        sendButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        emailField.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        emailLayout.setBoxStrokeColor(Color.parseColor(themeColor));
        emailField.setHintTextColor(Color.parseColor(themeColor));
        emailField.setTextColor(Color.parseColor(themeColor));

        adContainer = findViewById(R.id.adContainerView);
        SharedPrefManager.getInstance(this).getBooleanPreference("banner_screen_ad");
        bannerAdView = CommonDisease.setAdaptiveBannerAd(adContainer, this);
        // Set right after the banner is created, so the container is hidden if loading fails and
        // shown once an ad arrives.
        bannerAdView.setAdListener(new ForgotPasswordAdListener(this));

        // The integer picks the branch inside ForgotPasswordClickListener: 0 for the sign-in link,
        // 1 for the send button.
        signinLayout.setOnClickListener(new ForgotPasswordClickListener(this, 0));

        sendButton.setOnClickListener(new ForgotPasswordClickListener(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner field is null-checked in resume, pause and destroy alike.
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
        // Runs on every resume, so an ad can be ready before the next back press. The callback
        // finishes the exit after the ad.
        InterstitialAdManager.INSTANCE.loadAd(this, new ForgotPasswordAdCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Read on each press, so a change to the preference applies without recreating the screen.
        fullScreenAdEnabled = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (fullScreenAdEnabled) {
            // The screen is not closed here. Closing is deferred to ForgotPasswordAdCallback's
            // dismissed or show-error handler.
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("ForgotPasswordActivity", "onBackPressed");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
    }


}
