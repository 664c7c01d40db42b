/*
 * Shows a paged, pull-to-refresh list of articles fetched over the network for one category, taken
 * from the "For" intent extra, and opens a tapped article in a web view. onCreate binds the
 * header, the error headers and the shimmer list, installs a pagination scroll listener and starts
 * loading page 1. loadArticles maps the category to an API path, requests one page, and in its
 * callback fills the adapter or shows the no-internet, server-error or no-data header. The scroll
 * listener and the callback share currentPage, isLoading, isLastPage and totalPages as the
 * pagination state. Back presses may show an interstitial that onResume preloads.
 */
package com.garbedor.commondiseases.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.adapter.ArticlesAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.model.ArticleListModel;
import com.garbedor.commondiseases.model.ArticlesResModel;
import com.garbedor.commondiseases.pagination.PaginationScrollListener;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dialog.ActivityEventListener;
import app.dialog.OthersInfoClickListener;
import app.util.AppUtils;

/**
 * Receives article taps from the adapter through onMainClick.
 */
public class OthersInfoActivity extends BaseActivity implements ArticlesAdapter.interfaceListener {

    public ArrayList<ArticleListModel> mArticleList = new ArrayList<>();
    /**
     * Becomes null when the intent lacks the "For" extra; loadArticles checks for null before
     * comparing it.
     */
    public String category = "";
    public View headerView;
    public static final String Tap = "TapTargetView";
    public ArticlesAdapter articlesAdapter;
    public ShimmerRecyclerView articlesRecyclerView;
    public Button retryButton;
    public View internetHeader;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View serverErrorHeader;
    public View noDataHeader;
    public FrameLayout adContainer;
    public String themeColor, apiPath;
    /**
     * Taken from the response's total page count and compared with currentPage to set isLastPage.
     */
    public int totalPages = 0;
    /**
     * Built from stored push-notification fields and placed at the top of the first page when
     * pushNotificationPending is set.
     */
    public ArticleListModel notificationArticle;
    /**
     * Set only when the category's code matches the stored "type_detail" value, and cleared at the
     * start of every load.
     */
    public boolean pushNotificationPending = false;
    /**
     * Local copy of a persisted counter that onMainClick increments on each article tap.
     */
    public int fullScreenAdCount = 0;
    public boolean fullScreenAdEnabled;
    /**
     * 1-based number of the page requested last. It is incremented before a load-more and
     * decremented again when that load fails, so the next scroll retries the same page.
     */
    public int currentPage = 1;

    /**
     * isLoading is true while a load-more is in flight and isLastPage once the final page has
     * arrived; the scroll listener reads both through its overrides.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_info);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        themeColor = Utility.getThemeColor(this);

        if (getIntent() != null) {
            category = getIntent().getStringExtra("For");
        }

        // bind header
        headerView = findViewById(R.id.header);
        RelativeLayout headerView2 = headerView.findViewById(R.id.rlHeader);
        headerView2.setBackgroundColor(Color.parseColor(themeColor));

        internetHeader = findViewById(R.id.headerInternet);
        serverErrorHeader = findViewById(R.id.headerServer);
        noDataHeader = findViewById(R.id.headerNoData);

        ImageView ivBack = headerView.findViewById(R.id.ivBack);
        ImageView addImage = headerView.findViewById(R.id.ivAddPost);
        TextView page = headerView.findViewById(R.id.tvPage);

        addImage.setVisibility(View.INVISIBLE);
        page.setVisibility(View.VISIBLE);
        page.setText(category);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new OthersInfoClickListener(this, 0));

        ImageView settings = headerView.findViewById(R.id.ivAddPost);
        settings.setVisibility(View.GONE);


        retryButton = internetHeader.findViewById(R.id.btnAgain);

        getSharedPreferences(Tap, MODE_PRIVATE);
        SharedPrefManager.getInstance(this).getBooleanPreference("native_ad");


        articlesRecyclerView = findViewById(R.id.rvArticles);
        // Placeholder rows show while the first page loads.
        articlesRecyclerView.showShimmerAdapter();

        swipeRefreshLayout = findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(new ActivityEventListener(this, 1));

        retryButton.setOnClickListener(new OthersInfoClickListener(this, 1));


        // The adapter starts empty and is filled only by loadArticles.
        articlesAdapter = new ArticlesAdapter(this, new ArrayList<>(), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        articlesRecyclerView.setHasFixedSize(true);
        articlesRecyclerView.setLayoutManager(linearLayoutManager);
        articlesRecyclerView.setAdapter(articlesAdapter);

        // The listener receives the layout manager and reads the isLastPage and isLoading flags
        // through the overrides below before it asks for more items.
        articlesRecyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                AppUtils.appendIntAndLog(new StringBuilder("loadMoreItems : "), currentPage, "OthersInfoActivity");
                // isLoading and the footer row are set before the request so that further scroll
                // events do not request the same page again. For example, with currentPage 1 this
                // requests page 2.
                isLoading = true;
                articlesAdapter.addLoadingFooter();
                currentPage += 1;
                loadArticles(String.valueOf(currentPage), true);
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // The first load is not a load-more, so it clears the adapter and shows the shimmer.
        loadArticles(String.valueOf(currentPage), false);

        Utility.logCustomEvent(this, "OtherInfoFragment", "OtherInfoFragment" + "_" + category);

        adContainer = findViewById(R.id.adContainerView);
        // The banner is driven by the static Utility.bannerAd flag, and the container is shown
        // only after an ad loads.
        if (Utility.bannerAd) {
            CommonDisease.setAdaptiveBannerAd(adContainer, this).setAdListener(new AdListener() {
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

    }

    /**
     * Loads one page. A full load empties the list, resets the error and no-data headers and
     * shows the shimmer, while a load-more keeps the current list. pushNotificationPending is cleared on every call
     * and set again only when the category matches.
     */
    public void loadArticles(String pageNum, boolean isLoadMore) {
        pushNotificationPending = false;
        if (!isLoadMore) {
            articlesAdapter.removeAll();
            articlesRecyclerView.showShimmerAdapter();
            articlesRecyclerView.setVisibility(View.VISIBLE);
            internetHeader.setVisibility(View.GONE);
            serverErrorHeader.setVisibility(View.GONE);
            noDataHeader.setVisibility(View.GONE);
        }

        // Without a connection no request is made: the list is hidden and the no-internet header
        // shown. For a load-more the footer is also removed and the page rolled back, for example
        // from 3 to 2, so the next scroll asks for page 3 again.
        if (!ConnectionManager.checkInternetConnection(this)) {
            swipeRefreshLayout.setRefreshing(false);
            articlesRecyclerView.setVisibility(View.GONE);
            internetHeader.setVisibility(View.VISIBLE);
            if (isLoadMore) {
                articlesAdapter.removeLoadingFooter();
                isLoading = false;
                currentPage -= 1;
            }
        } else {
            // The stored type is compared below with a code for each category, and a match marks
            // the push article for insertion.
            String type = SharedPrefManager.getInstance(this).getStringPref("type_detail");
            // Each of the four known category names sets its own API path. Any other category
            // leaves apiPath as it was before, which is null on the first call.
            if (category != null && category.equals("Food As Medicine")) {
                apiPath = "/health/food-as-medicine";
                if (type != null && type.equalsIgnoreCase("5")) {
                    pushNotificationPending = true;

                }

            } else if (category != null && category.equals("Toxins")) {
                apiPath = "/health/toxins";
                if (type != null && type.equalsIgnoreCase("6")) {
                    pushNotificationPending = true;

                }

            } else if (category != null && category.equals("Minerals")) {
                apiPath = "/health/minerals";
                if (type != null && type.equalsIgnoreCase("7")) {
                    pushNotificationPending = true;

                }

            } else if (category != null && category.equals("Meditations")) {
                apiPath = "/health/meditation";
                if (type != null && type.equalsIgnoreCase("8")) {
                    pushNotificationPending = true;

                }

            }

            // Runs asynchronously; every field read in the callback reflects its state when the
            // response arrives, not when the request was made.
            ApiClient.getArticle(this, apiPath, pageNum, new Callback<ArticlesResModel>() {
                @Override
                public void onResponse(Call<ArticlesResModel> call, Response<ArticlesResModel> response) {
// stopping swipe refresh
                    swipeRefreshLayout.setRefreshing(false);
                    // A successful response without a total page count counts as no data on a full
                    // load; on a load-more it only removes the footer.
                    if (response.isSuccessful()) {
                        Log.e("OthersInfoActivity", "getPost : " + new Gson().toJson(response.body()));
                        if (response.body().getTotalPages() != null) {
                            // The count must be a decimal integer string, because Integer.parseInt
                            // throws NumberFormatException otherwise.
                            totalPages =
                                    Integer.parseInt(response.body().getTotalPages());
                            Log.e("OthersInfoActivity", "current page : " + currentPage);
                            ArrayList articleList = response.body().getOtherArticleListModels();

                            // for push notification loading
                            if (articlesAdapter != null && articlesAdapter.getItemCount() == 0 && pushNotificationPending) {
                                Log.e("OthersInfoActivity", "adding first time only articleListSize before " + articleList.size());
                                String pushNotificationThumbnail = SharedPrefManager.getInstance(OthersInfoActivity.this).getStringPref("push_notification_thumbnail");
                                String pushNotificationLink = SharedPrefManager.getInstance(OthersInfoActivity.this).getStringPref("push_notification_link");
                                String pushNotificationTitle = SharedPrefManager.getInstance(OthersInfoActivity.this).getStringPref("push_notification_title");
                                Log.e("OthersInfoActivity", "adding first time only thumbnail " + pushNotificationThumbnail + "link" + pushNotificationLink);
                                if (pushNotificationThumbnail != null && pushNotificationThumbnail.length() > 0 && pushNotificationLink != null && pushNotificationLink.length() > 0) {
                                    notificationArticle = new ArticleListModel();
                                    notificationArticle.setThumbnail(pushNotificationThumbnail);
                                    notificationArticle.setLink(pushNotificationLink);
                                    notificationArticle.setTitle(pushNotificationTitle);
                                    // The same thumbnail URL serves as the small thumbnail.
                                    notificationArticle.setThumbnailSmall(pushNotificationThumbnail);
                                    articleList.add(0, notificationArticle);
                                }
                            }
                            // On a load-more the footer is removed before the new items are
                            // appended, and the list then scrolls to the position given by
                            // getPreCount.
                            if (isLoadMore) {
                                articlesAdapter.removeLoadingFooter();
                                isLoading = false;

                                articlesAdapter.addAll(articleList);
                                articlesRecyclerView.smoothScrollToPosition(articlesAdapter.getPreCount());
                                // The page just loaded is the last one when it reaches the
                                // total page count.
                                isLastPage = currentPage >= totalPages;

                            } else {

                                Log.e("OthersInfoActivity", "adding first time only articleListSize after " + articleList.size());

                                articlesAdapter.addAll(articleList);
                                // For example, with totalPages 1 the first load sets isLastPage,
                                // so scrolling never triggers a load-more.
                                isLastPage = currentPage >= totalPages;
                                // An empty first page replaces the list with the no-data header.
                                if (articlesAdapter.getArticleData() != null && articlesAdapter.getArticleData().size() > 0) {
                                    articlesRecyclerView.hideShimmerAdapter();
                                } else {
                                    articlesRecyclerView.hideShimmerAdapter();
                                    articlesRecyclerView.setVisibility(View.GONE);
                                    noDataHeader.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (isLoadMore) {
                            articlesAdapter.removeLoadingFooter();
                        } else {
                            articlesRecyclerView.hideShimmerAdapter();
                            articlesRecyclerView.setVisibility(View.GONE);
                            noDataHeader.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On an HTTP error, a full load shows the server-error header in place of
                        // the list. A load-more does the same and also removes the footer, clears
                        // isLoading and rolls back the page number.
                        if (!isLoadMore) {
                            Utility.dismissProgress();
                            articlesRecyclerView.hideShimmerAdapter();
                            articlesRecyclerView.setVisibility(View.GONE);
                            serverErrorHeader.setVisibility(View.VISIBLE);

                            Log.e("OthersInfoActivity", "Success false : " + response.message());
                        } else {
                            serverErrorHeader.setVisibility(View.VISIBLE);
                            articlesRecyclerView.setVisibility(View.GONE);
                            articlesAdapter.removeLoadingFooter();
                            isLoading = false;
                            currentPage -= 1;

                        }
                    }
                }

                @Override
                public void onFailure(Call<ArticlesResModel> call, Throwable t) {
                    // On a network failure the server-error header replaces the list and the
                    // footer is removed. The loading flag and page number are reset only for a
                    // load-more, since a full load never changed them.
                    serverErrorHeader.setVisibility(View.VISIBLE);
                    articlesRecyclerView.setVisibility(View.GONE);
                    articlesAdapter.removeLoadingFooter();
                    Utility.dismissProgress();
                    swipeRefreshLayout.setRefreshing(false);
                    if (isLoadMore) {
                        isLoading = false;
                        currentPage -= 1;
                    }
                }
            });

        }

    }

    @Override
    public void onMainClick(ArrayList<Object> articleListModels, String link, int position) {
        // The persisted counter is read, incremented and written back on each tap, before the
        // article opens.
        fullScreenAdCount = SharedPrefManager.getInstance(this).getFullScreenAdsCount("fullScreenAdsCount");
        AppUtils.appendIntAndLog(new StringBuilder("AddCount"), fullScreenAdCount, "OthersInfoActivity");
        fullScreenAdCount++;
        Log.e("OthersInfoActivity", "AddCount ++ " + fullScreenAdCount);
        SharedPrefManager.getInstance(this).setFullScreenAdsCount(fullScreenAdCount, "fullScreenAdsCount");
        // The tapped link reaches ArticleWebViewActivity as the "articleLink" extra.
        Intent intent = new Intent(this, ArticleWebViewActivity.class);
        intent.putExtra("articleLink", link);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preloads the interstitial used by onBackPressed. Dismissal and show failure both trigger
        // back navigation through the dispatcher.
        InterstitialAdManager.INSTANCE.loadAd(this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdDismissed() {
                getOnBackPressedDispatcher().onBackPressed();

            }

            @Override
            public void onAdError(@Nullable String message) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdShowError(@Nullable String message) {
                getOnBackPressedDispatcher().onBackPressed();

            }

            @Override
            public void onAdAlreadyLoaded() {

            }
        });


    }

    @Override
    public void onBackPressed() {
        // The preference is read on each press. When it is set, leaving depends on the ad
        // callbacks registered in onResume.
        fullScreenAdEnabled = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (fullScreenAdEnabled) {
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("OthersInfoActivity", "onBackPressed");
        }
    }
}
