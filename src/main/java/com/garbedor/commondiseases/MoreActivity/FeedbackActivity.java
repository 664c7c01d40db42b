/*
 * Shows a feedback form with name, email and message fields, checks them in order and posts them
 * through ApiClient.feedback. FeedbackResponseCallback then dismisses this activity's
 * progressDialog and reacts to the result. The header and submit button are tinted with the theme
 * color from Utility. A banner is built only when the "banner_screen_ad" preference is set, and
 * its listener hides or shows the container as loads fail or succeed. When the "full_screen_ad"
 * preference is set, onBackPressed shows an interstitial instead of leaving. The interstitial
 * callback registered in onResume then goes back through the dispatcher once the ad is dismissed
 * or fails to show.
 */
package com.garbedor.commondiseases.MoreActivity;

import android.app.ProgressDialog;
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

import androidx.annotation.NonNull;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class FeedbackActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public FrameLayout adContainerView;
    public AdView adView;
    /**
     * Read again from the "full_screen_ad" preference on every back press, so it always matches
     * the current setting.
     */
    public boolean fullScreenAdShown;

    /**
     * Public so FeedbackResponseCallback can dismiss it. It is only created when a fully valid
     * form is submitted, so it is null until then.
     */
    public ProgressDialog progressDialog;
    public EditText userNameField;
    public EditText emailField;
    public EditText nameField;
    public Button submitButton;

    public String themeColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        userNameField = findViewById(R.id.etUserName);
        emailField = findViewById(R.id.etEmail);
        // Despite its name, this field is bound to the feedback input, and its trimmed text is
        // sent as the message.
        nameField = findViewById(R.id.et_feedback);
        submitButton = findViewById(R.id.btn_submit);
        adContainerView = findViewById(R.id.adContainerView);

        CommonDisease application = (CommonDisease) getApplicationContext();

        themeColor = Utility.getThemeColor(FeedbackActivity.this);

        View view = findViewById(R.id.header);
        RelativeLayout rlHeader = view.findViewById(R.id.rlHeader);
        // Color.parseColor throws IllegalArgumentException if themeColor is not a parsable color
        // string, so the theme value must be valid before the header can be drawn.
        rlHeader.setBackgroundColor(Color.parseColor(themeColor));

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ImageView ivAddPost = view.findViewById(R.id.ivAddPost);
        TextView tvPage = view.findViewById(R.id.tvPage);

        ivAddPost.setVisibility(View.GONE);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText("Feedback");

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        submitButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));

        // adView is only assigned in this branch and stays null otherwise, which is why every
        // later use of it is null-checked.
        if (SharedPrefManager.getInstance(this).getBooleanPreference("banner_screen_ad")) {
            adContainerView.setVisibility(View.VISIBLE);
            adView = CommonDisease.setAdaptiveBannerAd(adContainerView, FeedbackActivity.this);
        } else {
            adContainerView.setVisibility(View.GONE);
        }

        if (adView != null) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    adContainerView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainerView.setVisibility(View.VISIBLE);
                }
            });
        }

        submitButton.setOnClickListener(view1 -> submitFeedback());
    }

    private void submitFeedback() {
        // All checks and the request run only when ConnectionManager reports a connection;
        // otherwise the tap has no effect.
        if (ConnectionManager.checkInternetConnection(FeedbackActivity.this)) {
            String name = userNameField.getText().toString().trim();
            String email = emailField.getText().toString().trim();
            String message = nameField.getText().toString().trim();
            // Checks stop at the first failure, so only one toast is shown. For example, an empty
            // name with a bad email shows only "Please enter name". Because values are trimmed
            // first, input of only spaces counts as empty.
            if (name.length() <= 0) {
                Toast.makeText(FeedbackActivity.this, "Please enter name", Toast.LENGTH_LONG).show();
            } else if (email.length() <= 0) {
                Toast.makeText(FeedbackActivity.this, "Please enter email", Toast.LENGTH_LONG).show();
            } else if (!Utility.isValidMail(email)) {
                Toast.makeText(FeedbackActivity.this, "Please enter valid email address", Toast.LENGTH_LONG).show();
            } else if (message.length() <= 0) {
                Toast.makeText(FeedbackActivity.this, "Please enter message", Toast.LENGTH_LONG).show();
            } else {
                Utility.logCustomEvent(FeedbackActivity.this, "About_Feedback", "Feedback");

                // The dialog cannot be cancelled by back or an outside touch, so the form stays
                // blocked until the callback dismisses it.
                progressDialog = new ProgressDialog(FeedbackActivity.this, R.style.MyAlertDialogStyle);
                progressDialog.setMessage("Please wait...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // The callback keeps a reference to this activity so it can dismiss progressDialog
                // and close the screen on success.
                ApiClient.feedback(name, email, "10", message, new FeedbackResponseCallback(FeedbackActivity.this));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
        // A new interstitial load is requested on every resume, including when the user returns
        // from elsewhere.
        InterstitialAdManager.INSTANCE.loadAd(FeedbackActivity.this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdError(@NonNull String error) {

            }

            @Override
            public void onAdDismissed() {
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdShowError(@NonNull String error) {
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdAlreadyLoaded() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        fullScreenAdShown = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (fullScreenAdShown) {
            InterstitialAdManager.INSTANCE.showAd(FeedbackActivity.this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("FeedbackActivity", "onBackPressed");
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its window when the activity is
        // destroyed while a request is still pending.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing the banner with the activity stops ad refresh while the screen is not visible.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
}
