/*
 * Detail screen that shows one piece of content chosen by the intent extras dataType, pageType and
 * dataPos. onCreate themes the header, then takes one of three request paths. ABOUT types fetch a
 * content list and render one HTML description in a text view. DESC_CONTENT types fill the
 * recycler with HomeRemediesAdapter, and LISTING_CONTENT types fill it with ComplicationAdapter.
 * Each callback hides the progress bar, and most failures hide the data card. A banner ad is added
 * when a stored flag allows it. Back press may show an interstitial that onResume loads, and its
 * dismiss or show-error callbacks route back through the back-press dispatcher.
 */
package com.garbedor.commondiseases.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.adapter.ComplicationAdapter;
import com.garbedor.commondiseases.adapter.HomeRemediesAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.model.DescriResModel;
import com.garbedor.commondiseases.model.DescriptionListModel;
import com.garbedor.commondiseases.model.ListContentDataListModel;
import com.garbedor.commondiseases.model.ListResModel;
import com.garbedor.commondiseases.model.ContentDataListModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.ContentModel;
import com.garbedor.commondiseases.retrofitResModel.GetDescriptionResModel;
import com.garbedor.commondiseases.retrofitResModel.GetListionContentModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.DataType;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import html.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewAllDataActivity extends BaseActivity {

    /**
     * The description and listing paths always read the first element of the response list. There,
     * dataPos is sent as a request parameter instead of being used as an index.
     */
    public static final int defaultIndex = 0;
    public ShimmerRecyclerView dataRecycler;
    public TextView titleText;
    public TextView dataText;
    public TextView contentText;
    public ProgressBar progressBar;
    /**
     * This default and the one for dataPosition are replaced in onCreate by the intent extras,
     * which are null if those extras are missing.
     */
    public String pageType = "1";
    public String dataPosition = "0";
    public DataType dataType;
    public CardView dataCard;
    public FrameLayout adContainer;
    /**
     * Re-read from preferences on every back press, so a changed flag applies without restarting
     * the screen.
     */
    public boolean fullScreenAdEnabled;
    public String themeColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all);
        // The result is passed to Color.parseColor below, so it must be a color string that method
        // accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        themeColor = Utility.getThemeColor(this);

        View header = findViewById(R.id.header);
        ImageView imgBack = header.findViewById(R.id.ivBack);
        RelativeLayout rlHeader = header.findViewById(R.id.rlHeader);
        rlHeader.setBackgroundColor(Color.parseColor(themeColor));
        ImageView imgAdd = header.findViewById(R.id.ivAddPost);
        TextView tv = header.findViewById(R.id.tvPage);
        imgAdd.setVisibility(View.GONE);
        tv.setVisibility(View.VISIBLE);
        tv.setText(getString(R.string.appp_name));
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();

            CommonDisease.showLogError("ViewAllDataActivity", "onBackPressClick()");
        });

        adContainer = findViewById(R.id.adContainerView);
        dataRecycler = findViewById(R.id.rvData);
        dataText = findViewById(R.id.tvData);
        contentText = findViewById(R.id.tvContent);
        titleText = findViewById(R.id.tvCompTitle);
        dataCard = findViewById(R.id.cvData);
        progressBar = findViewById(R.id.idProgressBar);
        // The intent must carry extras: getExtras() returns null without them, and dataType must
        // hold a DataType value for the cast and the equals checks below.
        dataType = (DataType) getIntent().getExtras().get("dataType");
        pageType = getIntent().getExtras().getString("pageType");
        dataPosition = getIntent().getExtras().getString("dataPos");

        // The ABOUT path sends pageType to the server and uses dataPos only as a local index into
        // the returned list.
        if (dataType.equals(DataType.ABOUT1) || dataType.equals(DataType.ABOUT2) || dataType.equals(DataType.ABOUT3)) {
            ApiClient.getContentData(pageType, "10", new Callback<ContentModel>() {
                @Override
                public void onResponse(Call<ContentModel> call, Response<ContentModel> response) {
                    Utility.dismissProgress();
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // A body status of "1", compared ignoring case, marks success. The body is
                        // dereferenced without a null check once the response is successful.
                        if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                            ArrayList<ContentDataListModel> postList = response.body().getContentDataListModelArrayList();
                            if (postList != null && postList.size() > 0) {
                                // dataPos is a zero-based index. For example, "2" with five
                                // returned items shows the third item, a non-numeric value throws
                                // NumberFormatException, and "5" with five items throws
                                // IndexOutOfBoundsException.
                                int actualPosition = Integer.parseInt(dataPosition);
                                String data = postList.get(actualPosition).getDescription();
                                String title = postList.get(actualPosition).getTitle();

                                // A missing or empty title hides the heading instead of showing a
                                // blank line.
                                if (title == null || title.length() == 0) {
                                    contentText.setVisibility(View.GONE);
                                } else {
                                    contentText.setVisibility(View.VISIBLE);
                                    contentText.setText(title);
                                }
                                dataCard.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                // The two branches differ only in the HTML converter:
                                // HtmlUtils.fromHtmlLegacy from Android N on, Html.fromHtml
                                // before.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                    // The ABOUT path shows its content in the text view alone, so
                                    // the recycler and its shimmer are hidden.
                                    dataRecycler.hideShimmerAdapter();
                                    dataRecycler.setVisibility(View.GONE);
                                    dataText.setVisibility(View.VISIBLE);
                                    dataText.setText(HtmlUtils.fromHtmlLegacy(data));
                                } else {
                                    dataRecycler.hideShimmerAdapter();
                                    dataRecycler.setVisibility(View.GONE);
                                    dataText.setVisibility(View.VISIBLE);
                                    dataText.setText(Html.fromHtml(data));
                                }
                            } else {
                                dataCard.setVisibility(View.GONE);
                            }

                        } else {
                            dataCard.setVisibility(View.GONE);
                        }
                    } else {
                        dataCard.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ContentModel> call, Throwable t) {
                    Utility.dismissProgress();
                    progressBar.setVisibility(View.GONE);
                    dataCard.setVisibility(View.GONE);

                }
            });
        } else if (dataType.equals(DataType.DESC_CONTENT1) || dataType.equals(DataType.DESC_CONTENT2) || dataType.equals(DataType.DESC_CONTENT3)) {
            // The shimmer placeholder shows in the recycler until a response arrives.
            dataRecycler.showShimmerAdapter();

            dataText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            // Here dataPos goes to the server as the item to load, and the reply is read from
            // index 0.
            ApiClient.getDescriptionContentDataViewAll(dataPosition, "10", new Callback<GetDescriptionResModel>() {
                @Override
                public void onResponse(Call<GetDescriptionResModel> call, Response<GetDescriptionResModel> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        Utility.dismissProgress();
                        if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                            ArrayList<DescriptionListModel> postList = response.body().getDescriptionListModels();
                            // A null or empty list changes nothing, so the shimmer keeps showing
                            // and the card keeps its layout visibility.
                            if (postList != null && postList.size() > 0) {

                                Integer.parseInt(dataPosition);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The title is HTML and is converted the same way as the ABOUT
                                    // description, depending on the Android version.
                                    titleText.setText(HtmlUtils.fromHtmlLegacy(postList.get(defaultIndex).getTitle()));
                                } else {
                                    titleText.setText(Html.fromHtml(postList.get(defaultIndex).getTitle()));
                                }
                                titleText.setVisibility(View.VISIBLE);
                                dataRecycler.hideShimmerAdapter();
                                dataCard.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                // The rows of the recycler come from the first item's nested
                                // description list.
                                List<DescriResModel> modlaList = postList.get(defaultIndex).getDescriResModels();
                                // A null row list hides both the recycler and the card, so only
                                // the title remains.
                                if (modlaList != null) {
                                    dataCard.setVisibility(View.VISIBLE);
                                    dataRecycler.setVisibility(View.VISIBLE);
                                    HomeRemediesAdapter uploadedPostAdapter = new HomeRemediesAdapter(ViewAllDataActivity.this, modlaList);
                                    // A vertical LinearLayoutManager is set before the adapter so
                                    // the rows can be laid out.
                                    dataRecycler.setLayoutManager(new LinearLayoutManager(ViewAllDataActivity.this));
                                    dataRecycler.setAdapter(uploadedPostAdapter);
                                    dataRecycler.hideShimmerAdapter();

                                } else {
                                    dataRecycler.setVisibility(View.GONE);
                                    dataCard.setVisibility(View.GONE);
                                }


                            }
                        } else {
                            dataCard.setVisibility(View.GONE);
                        }
                    } else {
                        dataCard.setVisibility(View.GONE);
                        Utility.dismissProgress();
                    }
                }

                @Override
                public void onFailure(Call<GetDescriptionResModel> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utility.dismissProgress();
                    dataRecycler.hideShimmerAdapter();
                    progressBar.setVisibility(View.GONE);
                    dataCard.setVisibility(View.GONE);

                }
            });
        } else if (dataType.equals(DataType.LISTING_CONTENT1) || dataType.equals(DataType.LISTING_CONTENT2) || dataType.equals(DataType.LISTING_CONTENT3)) {
            dataRecycler.showShimmerAdapter();

            dataText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            ApiClient.getListingContentViewAll(dataPosition, "10", new Callback<GetListionContentModel>() {
                @Override
                public void onResponse(Call<GetListionContentModel> call, Response<GetListionContentModel> response) {
                    Utility.dismissProgress();
                    progressBar.setVisibility(View.GONE);
                    // Short-circuiting means body() is read only after isSuccessful() is true. Any
                    // failed check hides the card.
                    if (response.isSuccessful() && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                        ArrayList<ListContentDataListModel> postList = response.body().getListContentDataListModels();
                        if (postList != null && postList.size() > 0) {

                            Integer.parseInt(dataPosition);
                            dataCard.setVisibility(View.VISIBLE);
                            titleText.setVisibility(View.VISIBLE);
                            dataRecycler.hideShimmerAdapter();
                            progressBar.setVisibility(View.GONE);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                titleText.setText(HtmlUtils.fromHtmlLegacy(postList.get(defaultIndex).getTitle()));
                            } else {
                                titleText.setText(Html.fromHtml(postList.get(defaultIndex).getTitle()));
                            }


                            // Unlike the description path, the rows here are ListResModel items
                            // shown by ComplicationAdapter.
                            ArrayList<ListResModel> modlaList = postList.get(defaultIndex).getListResModels();
                            if (modlaList != null) {
                                dataRecycler.setVisibility(View.VISIBLE);
                                ComplicationAdapter uploadedPostAdapter = new ComplicationAdapter(ViewAllDataActivity.this, modlaList);
                                dataRecycler.setLayoutManager(new LinearLayoutManager(ViewAllDataActivity.this));
                                dataRecycler.setAdapter(uploadedPostAdapter);
                                dataRecycler.hideShimmerAdapter();

                            } else {
                                // With no row list, the card stays visible with just the title.
                                dataRecycler.setVisibility(View.GONE);
                            }


                        } else {
                            // An empty list stops the shimmer but leaves the card as it was.
                            dataRecycler.hideShimmerAdapter();
                        }
                    } else {
                        dataCard.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<GetListionContentModel> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utility.dismissProgress();
                    dataRecycler.hideShimmerAdapter();
                    progressBar.setVisibility(View.GONE);
                    dataCard.setVisibility(View.GONE);

                }
            });
        }
        // The banner is shown only when the stored "banner_screen_ad" flag is true. Otherwise the
        // container is hidden.
        if (SharedPrefManager.getInstance(this).getBooleanPreference("banner_screen_ad")) {
            // The listener toggles the container so a failed load leaves no empty space and a
            // loaded ad becomes visible.
            AdView default_ad = CommonDisease.setAdaptiveBannerAd(adContainer, this);
            default_ad.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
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
    }

    @Override
    public void onBackPressed() {
        fullScreenAdEnabled = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        // When the ad is enabled, this method does not leave the screen itself. Leaving relies on
        // the ad's dismiss or show-error callback in onResume.
        if (fullScreenAdEnabled) {
            InterstitialAdManager adManager = InterstitialAdManager.INSTANCE;
            adManager.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("ViewAllDataActivity", "onBackPressed");
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        InterstitialAdManager adManager = InterstitialAdManager.INSTANCE;
        // An ad is requested on every resume so one can be ready for the next back press. Only the
        // show-error and dismiss callbacks act.
        adManager.loadAd(this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdAlreadyLoaded() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdError(String error) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdShowError(String error) {

                // If the ad cannot be shown, the screen still goes back, so a back press is not
                // lost.
                ViewAllDataActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdDismissed() {
                // Once the ad closes, the back navigation that triggered it goes ahead.
                ViewAllDataActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

}
