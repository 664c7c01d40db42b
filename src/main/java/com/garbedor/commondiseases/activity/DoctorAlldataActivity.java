/*
 * Lists doctors fetched from the server and opens a profile screen for the one the user taps.
 * onCreate sets up the themed "Doctors" header and starts the request only when ConnectionManager
 * reports a connection. The Retrofit callback stores the returned list in doctors and passes it
 * with the response's base URL to setupDoctorAdapter. That method fills the ShimmerRecyclerView
 * and hides its shimmer. DoctorAdapter calls back into onUpdateClick, which copies the tapped
 * doctor's fields into Intent extras for DoctorProfileActivity. Back navigation uses the same
 * interstitial-ad flow as the other screens.
 */
package com.garbedor.commondiseases.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.adapter.DoctorAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.model.DoctorListModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.DoctorResModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorAlldataActivity extends BaseActivity implements DoctorAdapter.OnUpdateListener {
    /**
     * Holds the list view shared by onCreate, setupDoctorAdapter and onUpdateClick; onUpdateClick
     * reads its adapter back to get the base URL.
     */
    public ShimmerRecyclerView doctorList;
    /**
     * Stays null until a successful response with status "1" assigns it.
     */
    public ArrayList<DoctorListModel> doctors;
    public boolean showFullScreenAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_alldata);
        String themeColor = Utility.getThemeColor(this);
        View view = findViewById(R.id.header);
        RelativeLayout rlheader  =  view.findViewById(R.id.rlHeader);
        rlheader.setBackgroundColor(Color.parseColor(themeColor));
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ImageView ivAddPost = view.findViewById(R.id.ivAddPost);
        TextView tvPage = view.findViewById(R.id.tvPage);
        ivAddPost.setVisibility(View.GONE);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText("Doctors");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.INSTANCE.showAd(DoctorAlldataActivity.this);
                }
        });
        doctorList =findViewById(R.id.rvDoctor);
        // With no connection no request is sent, so the adapter is never set and the list keeps
        // whatever the layout shows.
        if (ConnectionManager.checkInternetConnection(this)) {
            apicallDoctor();
        }
    }

    private void apicallDoctor() {
        // Only the second value is sent, as disease_id: the app's disease is "10", as in every other call
        ApiClient.Doctor("1", "10", new Callback<DoctorResModel>() {
            @Override
            public void onResponse(Call<DoctorResModel> call, Response<DoctorResModel> response) {
                if (response.isSuccessful()) {
                    Utility.dismissProgress();
                    // This assumes a successful response has a body; the status is compared with
                    // "1" ignoring case.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        doctors = response.body().getDoctorListModelArrayList();
                        String base_url = response.body().getBase_url();
                        setupDoctorAdapter(doctors, base_url);
                        // The return skips the message toast below, so a good list is shown
                        // without a toast.
                        return;
                    } else {
                        // With any other status this passes the field as it stands. On a first
                        // load that is null, and setupDoctorAdapter then does nothing. After an
                        // earlier success it rebuilds the adapter from the old list with a null
                        // base URL.
                        setupDoctorAdapter(doctors, null);
                    }
                } else {
                    Utility.dismissProgress();
                }
                // An unsuccessful response usually carries no body
                if (response.body() != null) {
                    // This is reached for a successful response whose status is not "1", and shows
                    // the server's message.
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DoctorResModel> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null" so that Log.e
                // gets a string.
                Log.e("error", String.valueOf(t.getMessage()));
                Utility.dismissProgress();
            }
        });
    }

    /**
     * Builds a fresh adapter and layout manager on each call and skips everything when the list is
     * null. This activity is passed as the listener, so row taps reach onUpdateClick. The base URL
     * is kept on the adapter for onUpdateClick to read.
     */
    private void setupDoctorAdapter(ArrayList<DoctorListModel> doctorModelArrayList, String base_url) {
        if (doctorModelArrayList != null) {

            DoctorAdapter adapter = new DoctorAdapter(getApplicationContext(), doctorModelArrayList, DoctorAlldataActivity.this, 1, base_url);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            doctorList.setLayoutManager(mLayoutManager);
            doctorList.setAdapter(adapter);
            // The shimmer placeholder is hidden only once real data is attached.
            doctorList.hideShimmerAdapter();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The ad flow matches the one in the other screens: dismissal or a show error forwards a
        // back press through the dispatcher, and the other events are ignored.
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
        // The preference is read on every press. When it is false the activity leaves directly
        // through the superclass.
        showFullScreenAd = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (showFullScreenAd) {
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("DoctorAlldataActivity", "onBackPressed");
        }
    }

    @Override
    public void onUpdateClick(int position, DoctorListModel doctorModel) {
        String n = doctorModel.getName();
        String desi = doctorModel.getDegree();
        String desc = doctorModel.getAbout();
        String image = doctorModel.getImage();
        String mobile = doctorModel.getMobile();
        String Hospital_address = doctorModel.getHospital_address();
        String country = doctorModel.getCountry();
        String experience = doctorModel.getExperience();
        String department = doctorModel.getDepartment();
        String award = doctorModel.getAward();
        String membership = doctorModel.getMembership();
        Intent i = new Intent(getApplicationContext(), com.garbedor.commondiseases.activity.DoctorProfileActivity.class);
        i.putExtra("DoctorName", n);
        i.putExtra("DoctorDegree", desi);
        i.putExtra("DoctorDesc", desc);
        // the profile loads the photo as the row does: the list's base URL and the image name
        i.putExtra("DoctorImage", ((DoctorAdapter) doctorList.getAdapter()).baseUrl + image);
        i.putExtra("DoctorMobile", mobile);
        // Address and country are joined with one space. Java string concatenation writes a null
        // part as the text "null".
        i.putExtra("hospital_address", Hospital_address + " " + country);
        // The key ends with a space, and the profile screen reads "experience " with the same
        // space.
        i.putExtra("experience ", experience);
        i.putExtra("Department ", department);
        i.putExtra("Award ", award);
        i.putExtra("Membership ", membership);
        startActivity(i);
    }
}
