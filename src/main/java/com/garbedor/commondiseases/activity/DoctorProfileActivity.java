/*
 * Shows one doctor's profile from the Intent extras sent by DoctorAlldataActivity. onCreate tints
 * and titles the header, binds the text views, fills them from the extras, and loads the photo
 * with Glide. If the photo fails to load, a placeholder tinted with the theme colour takes its
 * place. Tapping the photo opens a dialog where Picasso loads the same URL into a zoomable
 * PhotoView. The back arrow and back presses go through the interstitial-ad flow registered in
 * onResume.
 */
package com.garbedor.commondiseases.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;

public class DoctorProfileActivity extends BaseActivity {
    public View header;
    public ImageView backButton;
    public ShapeableImageView doctorImage;
    public TextView nameView, degreeView, mobileView, descView,locationView, experienceView ,departmentView,awardView ,membershipView;
    /**
     * These are filled only from Intent extras; getStringExtra returns null for any extra that was
     * not sent.
     */
    public String doctorName, doctorDegree, doctorDesc, doctorImageUrl, doctorMobile, hospitalAddress ,experience,department,award,membership;
    public boolean showFullScreenAd;
    /**
     * Kept as a field, not a local, because the Glide failure listener uses it later to tint the
     * placeholder.
     */
    public String themeColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_profile);
        themeColor = Utility.getThemeColor(this);
        header = findViewById(R.id.header);
        RelativeLayout rlheader = header.findViewById(R.id.rlHeader);
        rlheader.setBackgroundColor(Color.parseColor(themeColor));
        backButton = header.findViewById(R.id.ivBack);
        backButton.setImageResource(R.mipmap.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.INSTANCE.showAd(DoctorProfileActivity.this);
            }
        });
        TextView tvPage = header.findViewById(R.id.tvPage);
        tvPage.setText("Doctor Profile");
        doctorImage = findViewById(R.id.civDoctor);
        nameView = findViewById(R.id.tvName);
        degreeView = findViewById(R.id.tvDegree);
        mobileView = findViewById(R.id.tvMobile);
        descView = findViewById(R.id.tvDesc);
        locationView = findViewById(R.id.tvLocation);
        experienceView = findViewById(R.id.tvexperience);
        departmentView = findViewById(R.id.tvdepartment);
        awardView = findViewById(R.id.tvAward);
        membershipView = findViewById(R.id.tvMembership);
        Intent intent = getIntent();
        // When this check fails, no text or photo is set, but the photo's click listener below is
        // still attached.
        if (intent != null) {
            doctorName = intent.getStringExtra("DoctorName");
            doctorDegree = intent.getStringExtra("DoctorDegree");
            doctorDesc = intent.getStringExtra("DoctorDesc");
            doctorImageUrl = intent.getStringExtra("DoctorImage");
            doctorMobile = intent.getStringExtra("DoctorMobile");
            hospitalAddress = intent.getStringExtra("hospital_address");
            // The last four keys end with a space to match the keys DoctorAlldataActivity puts.
            experience = intent.getStringExtra("experience ");
            department = intent.getStringExtra("Department ");
            award = intent.getStringExtra("Award ");
            membership = intent.getStringExtra("Membership ");
            nameView.setText(doctorName);
            degreeView.setText(doctorDegree);
            descView.setText(doctorDesc);
            mobileView.setText(doctorMobile);
            locationView.setText(hospitalAddress);
            // The suffix is appended to whatever was sent; a missing extra shows as "null Years
            // Experience ".
            experienceView.setText(experience+" Years Experience ");
            departmentView.setText(department);
            awardView.setText(award);
            membershipView.setText(membership);
            // Glide.with(this) ties the request to this activity's lifecycle. The placeholder
            // shows while the image loads.
            Glide.with(this).load(doctorImageUrl)
                    .placeholder(R.mipmap.user2)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the placeholder is set directly and tinted with the theme
                            // colour. Returning false leaves Glide's own failure handling to run
                            // after this.
                            doctorImage.setImageResource(R.mipmap.user2);
                            doctorImage.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into doctorImage
                            // itself.
                            return false;
                        }
                    })
                    .into(doctorImage);
        }

        // A new dialog is built on every tap, and tapping outside it closes it.
        doctorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog nagDialog = new Dialog(DoctorProfileActivity.this);
                nagDialog.setContentView(R.layout.dialogphotoview);
                nagDialog.setCanceledOnTouchOutside(true);
                PhotoView image = nagDialog.findViewById(R.id.imageView);
                String urlImage = doctorImageUrl;
                // A null or empty URL skips Picasso, so the dialog still opens but without an
                // image.
                if (urlImage != null && urlImage.length() != 0) {
                    String urlImage1 = doctorImageUrl;
                    Log.e("urlImage", urlImage1 + "");
                    Picasso.get().load(urlImage1).into(image);
                }
                // The transparent window background leaves only the photo visible over the screen.
                nagDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                nagDialog.show();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The same ad callbacks as the list screens: only dismissal and show errors act, each
        // forwarding a back press.
        InterstitialAdManager.INSTANCE.loadAd(this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdAlreadyLoaded() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdDismissed() {
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdShowError(@NonNull String adError) {
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdError(@NonNull String errorMessage) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // This reads the "full_screen_ad" preference on each press. When it is false the activity
        // leaves through the superclass and logs the event.
        showFullScreenAd = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (showFullScreenAd) {
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("DoctorProfileActivity", "onBackPressed");
        }
    }
}
