/*
 * Builds an About Us screen. onCreate shows a blocking progress dialog, fetches about data with
 * ApiClient.getAboutAs, and fills a title, description and app list from the first entry of the
 * response. The list goes to MoreAppsAdapter with this activity as its click listener, and
 * onAppOption decides for each tap whether to open an installed app, its store page, or the
 * developer page through an appended marker entry. Share, rating and feedback links log events and
 * navigate. The banner and interstitial follow the same preference checks and lifecycle handling
 * as FeedbackActivity.
 */
package com.garbedor.commondiseases.MoreActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.util.MiscUtils;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.adapter.MoreAppsAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.MoreAppsModel;
import com.garbedor.commondiseases.retrofitResModel.MoreAppsResModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;

import html.HtmlUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreAppsActivity extends BaseActivity implements MoreAppsAdapter.AppClickListener {

    public static final int DEFAULT_FLAG = 0;
    public FrameLayout adContainerView;
    public AdView adView;
    public RecyclerView appRecyclerView;
    public MoreAppsAdapter moreAppsAdapter;
    public LinearLayout aboutLayout;
    public TextView descriptionView, titleView, sendFeedbackView;
    public TextView ratingView;
    /**
     * Created and shown in onCreate before the connectivity check, and dismissed on every outcome:
     * a successful or unsuccessful HTTP response, onFailure, and the offline branch.
     */
    public ProgressDialog progressDialog;
    public boolean fullScreenAdShown;
    public String themeColor;
    public int selectedPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        appRecyclerView = findViewById(R.id.idRvAppList);
        aboutLayout = findViewById(R.id.idLLAbout);
        descriptionView = findViewById(R.id.idTvDesc);
        titleView = findViewById(R.id.idTvTitle);
        sendFeedbackView = findViewById(R.id.idTvSendFeedback);
        ratingView = findViewById(R.id.idTvRating);
        adContainerView = findViewById(R.id.adContainerView);

        themeColor = Utility.getThemeColor(MoreAppsActivity.this);

        View view = findViewById(R.id.header);
        RelativeLayout rlHeader = view.findViewById(R.id.rlHeader);
        rlHeader.setBackgroundColor(Color.parseColor(themeColor));

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ImageView ivAddPost = view.findViewById(R.id.ivAddPost);
        TextView tvPage = view.findViewById(R.id.tvPage);

        // The header's add-post icon is reused here as a share button.
        ivAddPost.setImageResource(R.mipmap.ic_share);
        ivAddPost.setVisibility(View.VISIBLE);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(getString(R.string.title_about_us));

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        ivAddPost.setOnClickListener(v -> {
            Utility.shareApp(MoreAppsActivity.this);
            Utility.logCustomEvent(MoreAppsActivity.this, "AboutUs_Share_App", "share_app");
        });


        // adView is only assigned inside this branch and stays null otherwise, hence the null
        // checks in onResume, onPause and onDestroy.
        if (SharedPrefManager.getInstance(this).getBooleanPreference("banner_screen_ad")) {
            adView = CommonDisease.setAdaptiveBannerAd(adContainerView, MoreAppsActivity.this);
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
        } else {
            adContainerView.setVisibility(View.GONE);
        }

        // The dialog is not cancelable, so the screen stays blocked until one of the dismiss calls
        // below runs.
        progressDialog = new ProgressDialog(MoreAppsActivity.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        ratingView.setTextColor(Color.parseColor(themeColor));
        sendFeedbackView.setTextColor(Color.parseColor(themeColor));

        // Opens this app's own store page, with the link built by Utility.getPlayStoreLink.
        ratingView.setOnClickListener(v -> {
            Utility.navigateToAppPlayStore(MoreAppsActivity.this, Utility.getPlayStoreLink(MoreAppsActivity.this));
            Utility.logCustomEvent(MoreAppsActivity.this, "AboutUs_Rate_Us_App", "rate_us");

        });

        // FeedbackActivity is started on top without finishing this screen, so backing out of
        // feedback returns here.
        sendFeedbackView.setOnClickListener(v -> {
            Intent intent = new Intent(MoreAppsActivity.this, FeedbackActivity.class);
            startActivity(intent);
            Utility.logCustomEvent(MoreAppsActivity.this, "Send_Feedback", "Feedback");
        });

        if (ConnectionManager.checkInternetConnection(MoreAppsActivity.this)) {
            // The same fixed "10" value that FeedbackActivity sends with its feedback request.
            String packageId = "10";
            ApiClient.getAboutAs(packageId, new Callback<MoreAppsResModel>() {
                @Override
                public void onResponse(@NonNull Call<MoreAppsResModel> call, @NonNull Response<MoreAppsResModel> response) {
                    // On any 2xx response the dialog is dismissed first; the body's status then
                    // decides whether content is shown.
                    if (response.isSuccessful()) {
                        progressDialog.dismiss();
                        // The whole body is serialized back to JSON and logged at error level.
                        Log.e("MoreAppsActivity", "getAboutAs : " + new Gson().toJson(response.body()));
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            String appLogoUrl = response.body().getUrl();
                            ArrayList<MoreAppsModel> moreAppsModels = response.body().getMoreAppsModelsList();
                            // Only the first element is used. A missing or empty list leaves
                            // aboutLayout in whatever visibility it already had.
                            if (moreAppsModels != null && moreAppsModels.size() > 0) {
                                MoreAppsModel moreAppsModel = moreAppsModels.get(0);
                                // A null first element hides the about section instead of showing
                                // empty views.
                                if (moreAppsModel != null) {
                                    aboutLayout.setVisibility(View.VISIBLE);
                                    if (moreAppsModel.getTitle() != null && moreAppsModel.getTitle().length() > 0) {
                                        // On API 24 and above the title is rendered as HTML
                                        // through HtmlUtils.fromHtmlLegacy. On older versions the
                                        // raw string is set, so any tags appear as literal text. A
                                        // null or empty title leaves the view unchanged.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            titleView.setText(HtmlUtils.fromHtmlLegacy(moreAppsModel.getTitle()));
                                        } else {
                                            titleView.setText(moreAppsModel.getTitle());
                                        }
                                    }
                                    // Same HTML and version handling as the title; a null or empty
                                    // description leaves the view unchanged.
                                    if (moreAppsModel.getDescription() != null && moreAppsModel.getDescription().length() > 0) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            descriptionView.setText(HtmlUtils.fromHtmlLegacy(moreAppsModel.getDescription()));
                                        } else {
                                            descriptionView.setText(moreAppsModel.getDescription());
                                        }
                                    }
                                    // The adapter is only built when the server sends at least one
                                    // app. The marker entry is appended to the same list object
                                    // returned by the model. For example, three server apps give
                                    // the adapter four rows, with the "view all" row at position
                                    // 3.
                                    if (moreAppsModel.getMoreAppsDetailsModelArrayList() != null && moreAppsModel.getMoreAppsDetailsModelArrayList().size() > 0) {
                                        ArrayList<MoreAppsModel.MoreAppsDetailsModel> appsList = moreAppsModel.getMoreAppsDetailsModelArrayList();
                                        // Extra last entry that opens the developer page listing all apps
                                        MoreAppsModel.MoreAppsDetailsModel moreAppsModel1 = new MoreAppsModel.MoreAppsDetailsModel();
                                        // The "-100" id is what onAppOption checks to send a tap
                                        // to this entry's store link instead of trying to launch a
                                        // package.
                                        moreAppsModel1.setAppId("-100");
                                        moreAppsModel1.setAppName(getString(R.string.view_all_apps));
                                        moreAppsModel1.setPlayStoreLink("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                                        appsList.add(moreAppsModel1);
                                        moreAppsAdapter = new MoreAppsAdapter(MoreAppsActivity.this, appLogoUrl, appsList, MoreAppsActivity.this);
                                        // The divider is added when this response is handled, and
                                        // that happens once per onCreate.
                                        DividerItemDecoration decoration = new DividerItemDecoration(appRecyclerView.getContext(), RecyclerView.VERTICAL);
                                        appRecyclerView.addItemDecoration(decoration);
                                        appRecyclerView.setAdapter(moreAppsAdapter);
                                    }
                                } else {
                                    aboutLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Any status other than "1" (compared ignoring case) shows the
                            // server's message and hides the about section.
                            Toast.makeText(MoreAppsActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            aboutLayout.setVisibility(View.GONE);
                        }

                    } else {
                        // A non-2xx response dismisses the dialog and hides the section without a
                        // toast.
                        progressDialog.dismiss();
                        aboutLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MoreAppsResModel> call, @NonNull Throwable t) {
                    // Transport failures are logged through MiscUtils and hide the section without
                    // telling the user.
                    String error = t.getMessage();
                    MiscUtils.logError("AboutUS api error : ", error, "MoreAppsActivity");
                    progressDialog.dismiss();
                    aboutLayout.setVisibility(View.GONE);
                }
            });
        } else {
            // With no connection, no request is made and no message is shown; the dialog is only
            // dismissed.
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A load is requested on every resume. Dismissal or a show failure sends the user back
        // through the dispatcher, which finishes the back navigation started in onBackPressed.
        InterstitialAdManager.INSTANCE.loadAd(MoreAppsActivity.this, new InterstitialAdManager.InterstitialAdCallback() {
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

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onAppOption(ArrayList<MoreAppsModel.MoreAppsDetailsModel> moreAppsModelList, int position) {
        MoreAppsModel.MoreAppsDetailsModel moreAppsModel = moreAppsModelList.get(position);
        if (moreAppsModel != null) {
            // The event name is the app name with spaces turned into underscores, so "My App" is
            // logged as "My_App".
            Utility.logCustomEvent(MoreAppsActivity.this, moreAppsModel.getAppName().replace(" ", "_"), "app_click");
            String packageName = moreAppsModel.getPackageName();
            // The marker entry is checked before any package logic, because it has no package to
            // launch.
            if (moreAppsModel.getAppId().equals("-100")) {
                if (moreAppsModel.getPlayStoreLink() != null && moreAppsModel.getPlayStoreLink().length() > 0) {
                    Utility.navigateToAppPlayStore(MoreAppsActivity.this, moreAppsModel.getPlayStoreLink());
                }
            } else {
                // An installed app is opened through its launch intent, and nothing happens if it
                // has none. Otherwise the store link is used, and an empty or null link also does
                // nothing.
                if (packageName != null && Utility.appInstalledOrNot(MoreAppsActivity.this, packageName)) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                } else {
                    if (moreAppsModel.getPlayStoreLink() != null && moreAppsModel.getPlayStoreLink().length() > 0) {
                        Utility.navigateToAppPlayStore(MoreAppsActivity.this, moreAppsModel.getPlayStoreLink());
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same flow as FeedbackActivity: the preference decides between showing the interstitial
        // and the default back behavior.
        fullScreenAdShown = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (fullScreenAdShown) {
            InterstitialAdManager.INSTANCE.showAd(MoreAppsActivity.this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("MoreAppsActivity", "onBackPressed");
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog if the activity is destroyed while the about request is still in
        // flight.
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
