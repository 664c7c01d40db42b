/*
 * Lets the user change their password. It themes the header, three password fields and the submit
 * button with the stored theme color, shows an optional banner ad, and checks the form before
 * calling ApiClient.changePwd. The request carries the email saved in preferences, and
 * ChangePasswordResponseCallback closes the progress and reports the result.
 * ChangePasswordAdListener shows or hides the banner container as the ad loads, and
 * ChangePasswordAdCallback completes a back press that was replaced by an interstitial. The
 * banner's resume, pause and destroy follow the activity's lifecycle.
 */
package com.garbedor.commondiseases.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;
    public EditText edtOldPwd, edtNewPwd, edtConfirmPwd;
    public Button btnSubmit;
    public TextInputLayout tlOldPwd, tlNewPwd, tlConfirmPwd;
    public String themeColor;
    public boolean showFullScreenAd;
    public FrameLayout adContainer;
    /**
     * Stays null unless banner_screen_ad is set, which is why each lifecycle method checks it
     * before use.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Utility.getUserId(this);

        themeColor = Utility.getThemeColor(this);

        View header = findViewById(R.id.header);
        RelativeLayout rlHeader = header.findViewById(R.id.rlHeader);
        // Color.parseColor throws IllegalArgumentException if the stored theme color cannot be
        // parsed. The same string is parsed again for each themed view below.
        rlHeader.setBackgroundColor(Color.parseColor(themeColor));
        ImageView ivBack = header.findViewById(R.id.ivBack);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        TextView tvPage = header.findViewById(R.id.tvPage);
        tvPage.setText(getString(R.string.change_password));

        adContainer = findViewById(R.id.adContainerView);
        tlOldPwd = findViewById(R.id.tlOldPWd);
        tlNewPwd = findViewById(R.id.tlNewPwd);
        tlConfirmPwd = findViewById(R.id.tlConfirmPwd);
        edtOldPwd = findViewById(R.id.edtOldPwd);
        edtNewPwd = findViewById(R.id.edtNewPwd);
        edtConfirmPwd = findViewById(R.id.edtConfirmPwd);
        btnSubmit = findViewById(R.id.btnSubmit);
        // Each field gets the theme color on its drawable tint, box stroke, hint and text.
        edtOldPwd.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        tlOldPwd.setBoxStrokeColor(Color.parseColor(themeColor));
        edtOldPwd.setHintTextColor(Color.parseColor(themeColor));
        edtOldPwd.setTextColor(Color.parseColor(themeColor));

        edtNewPwd.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        tlNewPwd.setBoxStrokeColor(Color.parseColor(themeColor));
        edtNewPwd.setHintTextColor(Color.parseColor(themeColor));
        edtNewPwd.setTextColor(Color.parseColor(themeColor));

        edtConfirmPwd.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        tlConfirmPwd.setBoxStrokeColor(Color.parseColor(themeColor));
        edtConfirmPwd.setHintTextColor(Color.parseColor(themeColor));
        edtConfirmPwd.setTextColor(Color.parseColor(themeColor));
        // With banner_screen_ad off, the container is hidden and adView stays null.
        boolean isBanner = SharedPrefManager.getInstance(this).getBooleanPreference("banner_screen_ad");
        if (isBanner) {
           adView = CommonDisease.setAdaptiveBannerAd(adContainer, this);
            // The listener shows the container once an ad loads and hides it if loading fails.
            adView.setAdListener(new ChangePasswordAdListener(this));
        } else {
            adContainer.setVisibility(View.GONE);
        }

        btnSubmit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        btnSubmit.setOnClickListener(v -> {
            String old_pass = edtOldPwd.getText().toString();
            String new_pass = edtNewPwd.getText().toString();
            String confirm_pass = edtConfirmPwd.getText().toString();

            // Checks run in order and only the first failure is shown as a toast: an empty old,
            // new or confirm field, then a new and confirm pair that differs. Fields are not
            // trimmed, so a single space counts as filled. The match is exact and case-sensitive,
            // so "abc" and "Abc" are rejected.
            if (old_pass.isEmpty()) {
                Toast.makeText(ChangePasswordActivity.this, "Enter Old Password", Toast.LENGTH_SHORT).show();
            } else if (new_pass.isEmpty()) {
                Toast.makeText(ChangePasswordActivity.this, "Enter New Password", Toast.LENGTH_SHORT).show();
            } else if (confirm_pass.isEmpty()) {
                Toast.makeText(ChangePasswordActivity.this, "Enter Confirm Password", Toast.LENGTH_SHORT).show();
            } else if (!new_pass.equals(confirm_pass)) {
                Toast.makeText(ChangePasswordActivity.this, "Password Doesn't Match", Toast.LENGTH_SHORT).show();
            }
            else {
                // When offline, only a toast is shown and no progress is opened.
                if (!ConnectionManager.checkInternetConnection(ChangePasswordActivity.this)) {
                    Toast.makeText(ChangePasswordActivity.this, getString(R.string.snackbar_text), Toast.LENGTH_SHORT).show();
                } else {
                    // ChangePasswordResponseCallback dismisses this progress on success, on a refusal and
                    // on network failure.
                    Utility.openProgress(ChangePasswordActivity.this);
                    // The email comes from preferences, and the new password is passed before the
                    // old one.
                    ApiClient.changePwd(
                            ChangePasswordActivity.this,
                            SharedPrefManager.getInstance(ChangePasswordActivity.this).getStringPref("email"),
                            new_pass,
                            old_pass,
                            new ChangePasswordResponseCallback(ChangePasswordActivity.this)
                    );
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming the banner pairs with the pause in onPause.
        if (adView != null) adView.resume();
        // An interstitial is requested on every resume so one can be ready for a back press.
        InterstitialAdManager.INSTANCE.loadAd(ChangePasswordActivity.this, new ChangePasswordAdCallback(this));
        Utility.getUserId(this);
    }

    @Override
    public void onBackPressed() {
        showFullScreenAd = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(ChangePasswordActivity.this);
        // When full_screen_ad is set, the ad takes the place of leaving. ChangePasswordAdCallback
        // goes back once it is dismissed or fails to show.
        if(showFullScreenAd) {
            InterstitialAdManager.INSTANCE.showAd(this);
        }
        else{
            super.onBackPressed();
            CommonDisease.showLogError("ChangePasswordActivity", "onBackPressed");
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity itself is torn down.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity itself pauses.
        if (adView != null) adView.pause();
        super.onPause();
    }
}
