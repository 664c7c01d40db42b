/*
 * Shows a paged list of articles for the keyword saved under search_keyword, using a
 * ShimmerRecyclerView while pages load. onCreate builds the header and list, attaches
 * ArticlesScrollListener and asks for the first page. Each request goes through loadArticles to
 * ApiClient.getArticle, and ArticlesPageCallback writes the results back into this activity's
 * public fields (articles, totalArticles, isLastPage, isLoading) and its status headers.
 * ArticlesScrollListener reads the same flags and advances offset for later pages. Opening an
 * article bumps a persisted full-screen ad counter, and a back press may show an interstitial that
 * ArticlesAdCallback completes.
 */
package com.garbedor.commondiseases.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.adapter.ArticlesAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.model.ArticleListModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

import java.util.ArrayList;

public class ArticlesActivity extends BaseActivity implements ArticlesAdapter.interfaceListener {

    /**
     * Three status views can take the list's place: internetHeader when offline, serverHeader on a
     * network failure and noDataHeader when no article arrived.
     */
    public View headerView, internetHeader, serverHeader, noDataHeader;
    public Button retryButton;
    public String themeColor;
    public SwipeRefreshLayout swipeRefresh;
    public static final String TAP_TARGET_TAG = "TapTargetView";
    /**
     * Count parsed from the server's totalFound; it is compared with offset to decide isLastPage.
     */
    public int totalArticles = 0;
    public ShimmerRecyclerView articlesList;
    public ArticleListModel pushArticle;

    public ArrayList<ArticleListModel> articles = new ArrayList<>();
    public ArticlesAdapter articlesAdapter;
    /**
     * Offset of the most recently requested page. It starts at 0 and grows by Utility.articleLimit
     * on each load-more.
     */
    public int offset = 0;
    /**
     * isLoading is true from loadMoreItems until a load-more reply with a total is handled.
     * ArticlesScrollListener reports it as its loading state.
     */
    public boolean isLoading = false, showFullScreenAd;
    public int fullScreenAdCount = 0;
    public boolean isLastPage = false;

    @Override
    public void onCreate( Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_articles);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        themeColor = Utility.getThemeColor(this);
        headerView = findViewById(R.id.header);
        RelativeLayout rlHeader = headerView.findViewById(R.id.rlHeader);
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // parsable color string.
        rlHeader.setBackgroundColor(Color.parseColor(themeColor));
        internetHeader = findViewById(R.id.headerInternet);
        serverHeader = findViewById(R.id.headerServer);
        noDataHeader = findViewById(R.id.headerNoData);
        ImageView ivBack = headerView.findViewById(R.id.ivBack);
        ImageView ivAddPost = headerView.findViewById(R.id.ivAddPost);
        TextView tvPage = headerView.findViewById(R.id.tvPage);
        ivAddPost.setVisibility(View.INVISIBLE);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(getString(R.string.articles));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        ((ImageView) headerView.findViewById(R.id.ivAddPost)).setVisibility(View.GONE);

        retryButton = internetHeader.findViewById(R.id.btnAgain);
        getSharedPreferences(TAP_TARGET_TAG, MODE_PRIVATE);
        SharedPrefManager.getInstance(this).getBooleanPreference("native_ad");

        articlesList = findViewById(R.id.rvArticles);
        articlesList.showShimmerAdapter();

        swipeRefresh = findViewById(R.id.swipeContainer);
        // Pull to refresh and the retry button both recreate the activity, which builds a fresh
        // adapter and reloads from offset 0.
        swipeRefresh.setOnRefreshListener(this::recreate);

        retryButton.setOnClickListener(view -> recreate());

        // The adapter starts empty and only grows through addAll in ArticlesPageCallback.
        articlesAdapter = new ArticlesAdapter(this, new ArrayList<>(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ArticlesActivity.this, LinearLayoutManager.VERTICAL, false);
        articlesList.setHasFixedSize(true);
        articlesList.setLayoutManager(mLayoutManager);
        articlesList.setAdapter(articlesAdapter);

        // The listener reads articlesAdapter and offset from this activity, so both are set up
        // before it is attached.
        articlesList.addOnScrollListener(new ArticlesScrollListener(this, mLayoutManager));

        // First request: offset 0 and not a load-more, so the shimmer and header reset in
        // loadArticles run.
        loadArticles(offset, false);
    }
     @Override
    public void onMainClick(ArrayList<Object> data, String articleLink, int position) {
         // The count persists under fullScreenAdsCount across launches, so a stored 3 is saved
         // back as 4 before the article opens.
         fullScreenAdCount = SharedPrefManager.getInstance(this).getFullScreenAdsCount("fullScreenAdsCount");
         Log.e("ArticlesActivity", "AddCount" + fullScreenAdCount);
         fullScreenAdCount = fullScreenAdCount + 1;
         Log.e("ArticlesActivity", "AddCount ++ " + fullScreenAdCount);
         SharedPrefManager.getInstance(this).setFullScreenAdsCount(fullScreenAdCount, "fullScreenAdsCount");
        Intent i = new Intent(ArticlesActivity.this, ArticleWebViewActivity.class);
        i.putExtra("articleLink", articleLink);
        startActivity(i);
    }

    /**
     * Requests one page starting at offset. A first load shows the shimmer and hides every status
     * header, while a load-more leaves the current list and headers untouched.
     */
    public final void loadArticles(int offset, boolean isLoadMore) {
        Log.e("ArticlesActivity", "Articles Size : " + articles.size());
        if (!isLoadMore) {
            articlesList.showShimmerAdapter();
            articlesList.setVisibility(View.VISIBLE);
            internetHeader.setVisibility(View.GONE);
            serverHeader.setVisibility(View.GONE);
            noDataHeader.setVisibility(View.GONE);
        }
        // Offline, no request is made: the refresh spinner stops and the no-internet header
        // replaces the list. Its retry button recreates the activity.
        if (!ConnectionManager.checkInternetConnection(this)) {
            swipeRefresh.setRefreshing(false);
            articlesList.setVisibility(View.GONE);
            internetHeader.setVisibility(View.VISIBLE);
            return;
        }
        String keyword = SharedPrefManager.getInstance(this).getStringPref("search_keyword");
        // The callback captures isLoadMore and offset, so the reply is handled for the page that
        // was asked for.
        ApiClient.getArticle(
                this,
                keyword,
                offset,
                new ArticlesPageCallback(this, isLoadMore, offset));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An interstitial is requested on every resume so one can be ready when back is pressed.
        InterstitialAdManager.INSTANCE.loadAd(ArticlesActivity.this, new ArticlesAdCallback(this));

    }

    @Override
    public void onBackPressed() {
        // When full_screen_ad is set, showing the ad takes the place of leaving.
        // ArticlesAdCallback goes back through the dispatcher once the ad is dismissed or fails to
        // show.
        showFullScreenAd = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        // The back event is logged whether or not the ad is then shown.
        CommonDisease.logBackPressedEvent(ArticlesActivity.this);
        if (showFullScreenAd) {
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("ArticlesActivity", "onBackPressed");
        }
    }
}
