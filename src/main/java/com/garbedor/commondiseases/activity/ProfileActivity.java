/*
 * Shows a profile screen, either the signed-in user's own profile or another profile whose id
 * arrives in the launch intent extras. onCreate binds the views, picks the mode and sets up the
 * optional banner ad. onResume then fetches the profile through ApiClient each time the screen
 * comes back to the foreground, and fills the views from the response. Back navigation goes
 * through the shared interstitial manager, and the ad callbacks registered in onResume carry the
 * back press on once the ad closes or fails to show. The banner AdView is paused, resumed and
 * destroyed along with the activity.
 */
package com.garbedor.commondiseases.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.ProfileResModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.imageview.ShapeableImageView;

import app.dialog.ButtonClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {

    public ImageView profileImageView;
    public TextView timeText, contentText, nameText, countryText, phoneText, emailText, aboutText;
    public LinearLayout storyCard, postCard, aboutLayout;

    public ImageView editPicButton;
    /**
     * profileId comes from the intent extras in mode 1 and from the stored "id" preference in mode
     * 0; when it is null, onResume skips the network fetch.
     */
    public String profileId, prefFirstName, prefLastName;
    /**
     * isAnonymous is only assigned when extras are present, so it stays null for the user's own
     * profile and that case takes the plain-name branch in onResume.
     */
    public String baseUrl, about,isAnonymous;
    public String firstName,profileImage;
    public String lastName;
    public String country;
    public String mobile;
    public String email;
    public String themeColor;
    CoordinatorLayout mainLayout;

    public AdView adView;
    public FrameLayout adContainer;
    public boolean fullScreenAdEnabled;

    /**
     * 0 means the signed-in user's own profile and 1 means a profile opened from extras; the mode
     * is set once in onCreate and read by onResume and updateVisibility.
     */
    public int viewMode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_view);

        // Immersive sticky mode hides the status and navigation bars until the user swipes, and
        // they hide again afterwards.
        int hideFlags = android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                android.view.View.SYSTEM_UI_FLAG_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(hideFlags);

        int uiOptions = android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The second call replaces the first flag set with the same flags plus LAYOUT_STABLE, so
        // the content layout keeps its size while the bars show and hide.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions | hideFlags);

        prefFirstName = SharedPrefManager.getInstance(getApplicationContext()).getStringPref("firstname");
        prefLastName = SharedPrefManager.getInstance(getApplicationContext()).getStringPref("lastname");

        Log.e("strUSerID--",""+profileId);
        mainLayout = findViewById(R.id.main);
        ImageView backButton = findViewById(R.id.ivBack);
        ShapeableImageView profileView = findViewById(R.id.ivProfile);
        timeText = findViewById(R.id.tvTime);
        contentText = findViewById(R.id.tvContent);
        storyCard = findViewById(R.id.cvStory);
        postCard = findViewById(R.id.cvPost);
        editPicButton = findViewById(R.id.ivEditPic);

        profileImageView = findViewById(R.id.ivProfilePic);
        nameText = findViewById(R.id.tvName);
        countryText = findViewById(R.id.tvCountry);
        phoneText = findViewById(R.id.tvPhone);
        emailText = findViewById(R.id.tvEmail);
        aboutText = findViewById(R.id.tvabout);
        aboutLayout = findViewById(R.id.idLLAbout);
        adContainer = findViewById(R.id.adContainerView);
        // The banner is created only when the "banner_screen_ad" preference is on; the listener
        // shows the container on load and collapses it on failure, so no empty ad space is left.
        if (SharedPrefManager.getInstance(this).getBooleanPreference("banner_screen_ad")) {
            adView = CommonDisease.setAdaptiveBannerAd(adContainer, this);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
        } else {
            adContainer.setVisibility(View.GONE);
        }
        // Extras of any kind switch to mode 1, even if "ProfileId" is absent; in that case
        // profileId is null and no profile is loaded.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            profileId = extras.getString("ProfileId");
            isAnonymous = extras.getString("isanonymous");
            // Viewing someone else's profile hides the picture edit button and the story and post
            // cards.
            editPicButton.setVisibility(View.GONE);
            storyCard.setVisibility(View.GONE);
            postCard.setVisibility(View.GONE);

            viewMode = 1;
        } else {
            profileId = SharedPrefManager.getInstance(getApplicationContext()).getStringPref("id");
            editPicButton.setVisibility(View.VISIBLE);
            storyCard.setVisibility(View.VISIBLE);
            postCard.setVisibility(View.VISIBLE);

        }


        // In mode 0 this hides the story and post cards again, and also hides the edit button when
        // no user is logged in.
        updateVisibility(viewMode);

        // Read once here and used as the background behind the default avatar; the response
        // callbacks rely on it already being set when they run.
        themeColor = Utility.getThemeColor(this);

        // Handle back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon shows the interstitial directly, without the "full_screen_ad"
                // check used by onBackPressed; leaving the screen depends on the ad callbacks set
                // up in onResume.
                InterstitialAdManager.INSTANCE.showAd(ProfileActivity.this);
            }
        });

        // Edit profile pic button
        editPicButton.setOnClickListener(new ButtonClickListener(ProfileActivity.this, 3));

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Reapplied on every resume so a change in login state takes effect when the user returns
        // to this screen.
        updateVisibility(viewMode);
        if (profileId != null) {

            // The progress dialog is dismissed in both onResponse and onFailure, so every
            // completed call closes it.
            Utility.showProgress("Please Wait...", ProfileActivity.this);
            ApiClient.Profile(ProfileActivity.this, profileId, new Callback<ProfileResModel>() {
                @Override
                public void onResponse(Call<ProfileResModel> call, Response<ProfileResModel> response) {

                    Utility.dismissProgress();
                    // Views are filled only for a successful HTTP response whose status field
                    // equals "1", ignoring case; any other status leaves the views as they were.
                    if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {

                        String strUserId = response.body().getProfileListModel().getId();
                        baseUrl = response.body().getBase_url();
                        firstName = response.body().getProfileListModel().getFirstname();
                        lastName = response.body().getProfileListModel().getLastname();
                        country = response.body().getProfileListModel().getCountry();
                        mobile = response.body().getProfileListModel().getMobile();
                        email = response.body().getProfileListModel().getEmail();
                        String password = response.body().getProfileListModel().getPassword();
                        String latitude = response.body().getProfileListModel().getLatitude();
                        String longitude = response.body().getProfileListModel().getLongitude();
                        String is_active = response.body().getProfileListModel().getIs_active();
                        String created_at = response.body().getProfileListModel().getCreated_at();
                        String updated_at = response.body().getProfileListModel().getUpdated_at();
                        String is_deleted = response.body().getProfileListModel().getIs_deleted();
                        // The image value is a path relative to base_url and is appended to it
                        // directly, so base "B/" and image "p.png" load "B/p.png".
                        profileImage = response.body().getProfileListModel().getImage();
                        about = response.body().getProfileListModel().getAbout();

                        // Only the user's own profile refreshes the stored "user_name", so viewing
                        // another profile never overwrites it.
                        if (viewMode == 0) {
                            SharedPrefManager.getInstance(ProfileActivity.this).saveStringPref("user_name", firstName);
                        }

                        // An isAnonymous of "1" shows "Anonymous" with the default avatar; any
                        // other non-null value shows the real name and image with a failure
                        // listener; null, the own-profile case, shows the real name and image
                        // without a listener.
                        if(isAnonymous != null){
                            if(isAnonymous.equalsIgnoreCase("1")){
                                nameText.setText("Anonymous");
                                Glide.with(ProfileActivity.this)
                                        .load(R.mipmap.user3)
                                        .placeholder(R.mipmap.user3).into(profileImageView);
                                profileImageView.setBackgroundColor(Color.parseColor(themeColor));
                            }else {
                                nameText.setText(firstName + " " + lastName);

                                if (profileImage != null && profileImage.length() > 0) {

                                    Glide.with(ProfileActivity.this)
                                            .load(baseUrl + profileImage)
                                            .placeholder(R.mipmap.user3).listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                                                            @NonNull Target<Drawable> target, boolean isFirstResource) {
                                                    // If the remote image fails, the default avatar is
                                                    // set on a theme-colored background; returning false
                                                    // still lets Glide run its own failure handling on
                                                    // the target.
                                                    profileImageView.setImageResource(R.mipmap.user3);
                                                    profileImageView.setBackgroundColor(Color.parseColor(themeColor));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model,
                                                                               @Nullable Target<Drawable> target,
                                                                               @Nullable DataSource dataSource, boolean isFirstResource) {
                                                    // Returning false lets Glide put the loaded drawable
                                                    // into the ImageView as usual.
                                                    return false;
                                                }


                                            })
                                            .into(profileImageView);
                                } else {
                                    Glide.with(ProfileActivity.this)
                                            .load(R.mipmap.user3)
                                            .placeholder(R.mipmap.user3).into(profileImageView);

                                }
                            }
                        }else {
                            nameText.setText(firstName + " " + lastName);

                            if (profileImage != null && profileImage.length() > 0) {
                                Glide.with(ProfileActivity.this)
                                        .load(baseUrl + profileImage)
                                        .placeholder(R.mipmap.user3).into(profileImageView);
                            } else {
                                Glide.with(ProfileActivity.this)
                                        .load(R.mipmap.user3)
                                        .placeholder(R.mipmap.user3).into(profileImageView);
                                // Only in the own-profile case with no stored image does the
                                // default avatar get the theme background.
                                profileImageView.setBackgroundColor(Color.parseColor(themeColor));
                            }
                        }


                        emailText.setText(email);
                        countryText.setText(country);
                        phoneText.setText(mobile);
                        // The about section is hidden when the text is null or empty, so a blank
                        // card is never shown.
                        if (about != null && about.length() > 0) {
                            aboutLayout.setVisibility(View.VISIBLE);
                            aboutText.setText(about);
                        } else {
                            aboutLayout.setVisibility(View.GONE);
                        }

                    }


                }

                @Override
                public void onFailure(Call<ProfileResModel> call, Throwable t) {
                    // On a network failure the error is logged and the dialog closed; the views
                    // keep whatever they showed before.
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utility.dismissProgress();
                }
            });


        }
        // An interstitial is requested on every resume; onAdAlreadyLoaded covers the case where
        // one is already cached.
        InterstitialAdManager.INSTANCE.loadAd(this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdAlreadyLoaded() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdShowError(String s) {
                // If the ad cannot be shown, the back press is forwarded to the dispatcher so the
                // user can still leave the screen.
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdError(String s) {

            }

            @Override
            public void onAdDismissed() {
                // Closing the ad forwards the back press, so every interstitial started from this
                // screen ends in back navigation.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

    }

    /**
     * Mode 1 is left alone because onCreate already hid these views; for any other mode both
     * branches hide the story and post cards, and a logged-out user also loses the edit button.
     */
    public final void updateVisibility(int viewMode) {
        if (viewMode != 1) {
            if (SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()) {
                storyCard.setVisibility(View.GONE);
                postCard.setVisibility(View.GONE);
            } else {
                storyCard.setVisibility(View.GONE);
                postCard.setVisibility(View.GONE);
                editPicButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The preference is read on each press, so changing it takes effect without reopening the
        // screen.
        fullScreenAdEnabled = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (fullScreenAdEnabled) {
            // With the full-screen ad on, the normal back action runs only later, through the
            // dismissed or show-error callbacks.
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("ProfileFragment", "onBackPressed");

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * The toolbar home item follows the same path as the back icon and is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            InterstitialAdManager.INSTANCE.showAd(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the banner while the activity is in the background stops its ad refresh until
        // onResume calls resume.
        if (adView != null) {
            adView.pause();
        }
    }
}
