/*
 * Shows a paged, pull-to-refresh list of articles and opens a tapped article's link in
 * ArticleWebViewActivity. A first load and each swipe refresh start at offset 0. Scrolling near
 * the end adds a loading footer, advances pageOffset by Utility.articleLimit and calls
 * loadArticles with onScroll set. pageOffset, loadingMore and lastPage are shared between the
 * scroll listener, the refresh listener and the response callback, which appends each batch to the
 * adapter. One of three header views replaces the list when there is no connection, the request
 * fails or nothing was returned.
 */
package com.garbedor.commondiseases.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.ArticleWebViewActivity;
import com.garbedor.commondiseases.adapter.ArticlesAdapter;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.model.ArticleListModel;
import com.garbedor.commondiseases.model.ArticlesResModel;
import com.garbedor.commondiseases.pagination.PaginationScrollListener;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.gson.Gson;

import app.util.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter calls back into onMainClick through the interface this fragment implements, passing
 * the tapped article's link.
 */
public class ArticlesFragment extends Fragment implements ArticlesAdapter.interfaceListener {
    View rootView;
    RelativeLayout rlHeader;
    View headerView, internetHeader, serverHeader, noDataHeader;
    ArticlesAdapter articlesAdapter;
    /**
     * Parsed from the response's total count on every successful load and compared with page plus
     * the page size to decide whether more pages exist.
     */
    private int totalArticles = 0;
    ShimmerRecyclerView articlesRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private Button retryButton;
    public static final String Tap = "TapTargetView";
    /**
     * Holds only the latest batch, since each response replaces it; the adapter's own data is what
     * accumulates across pages.
     */
    private ArrayList<ArticleListModel> articleList = new ArrayList<>();
    private ArticleListModel pushArticle;
    /**
     * An item offset rather than a page number: it grows by Utility.articleLimit per scroll load
     * and is reset to 0 on refresh.
     */
    int pageOffset = 0;
    String themeColor;
    /**
     * True from the moment a scroll load is triggered until its response or failure arrives, so
     * the scroll listener's isLoading can report a request in flight.
     */
    private boolean loadingMore = false;
    private int fullScreenAdCount = 0;
    /**
     * Returned by the listener's isLastPage and recomputed after every successful response that
     * carries a total.
     */
    boolean lastPage = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_articles, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        themeColor = Utility.getThemeColor(getActivity());

        headerView = rootView.findViewById(R.id.header);

        rlHeader = headerView.findViewById(R.id.rlHeader);
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // parsable color string.
        rlHeader.setBackgroundColor(Color.parseColor(themeColor));

        internetHeader = rootView.findViewById(R.id.headerInternet);
        serverHeader = rootView.findViewById(R.id.headerServer);
        noDataHeader = rootView.findViewById(R.id.headerNoData);

        ImageView back = headerView.findViewById(R.id.ivBack);
        ImageView add = headerView.findViewById(R.id.ivAddPost);
        TextView title = headerView.findViewById(R.id.tvPage);

        add.setVisibility(View.INVISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.articles));
        back.setVisibility(View.INVISIBLE);

        ImageView ivAddPost = headerView.findViewById(R.id.ivAddPost);
        // This is the same view as add above, so its final state is GONE, not INVISIBLE.
        ivAddPost.setVisibility(View.GONE);

        retryButton = internetHeader.findViewById(R.id.btnAgain);

        getActivity().getSharedPreferences(Tap, Context.MODE_PRIVATE);
        SharedPrefManager.getInstance(getActivity()).getBooleanPreference("native_ad");

        articlesRecyclerView = rootView.findViewById(R.id.rvArticles);
        // The shimmer placeholder stays until a response or failure replaces it.
        articlesRecyclerView.showShimmerAdapter();

        swipeRefreshLayout = rootView.findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first keeps the reloaded batch from being appended after the old rows;
                // the reload starts again from the first page, however far scrolling went.
                if (articlesAdapter != null)
                    articlesAdapter.removeAll();
                pageOffset = 0;
                lastPage = false;
                loadingMore = false;
                loadArticles(pageOffset, false);
            }
        });


        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is always a full load (onScroll false), so it restores the shimmer and
                // hides all three headers even when the retried request was a scroll load.
                loadArticles(pageOffset, false);
            }
        });

        // The adapter starts empty and is filled only by loadArticles; passing this fragment
        // routes item taps to onMainClick.
        articlesAdapter = new ArticlesAdapter(getActivity(), new ArrayList<>(), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        articlesRecyclerView.setHasFixedSize(true);
        articlesRecyclerView.setLayoutManager(mLayoutManager);
        articlesRecyclerView.setAdapter(articlesAdapter);
        articlesRecyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            public void loadMoreItems() {
                // Set before the request so isLoading reports true while it is in flight; it is
                // cleared in the response, failure and no-connection paths.
                loadingMore = true;
                articlesAdapter.addLoadingFooter();
                pageOffset = pageOffset + Utility.articleLimit;
                AppUtils.appendIntAndLog(new StringBuilder("loadMoreItems : "), pageOffset, "ArticlesFragment");
                loadArticles(pageOffset, true);
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loadingMore;
            }
        });

        // Initial load at offset 0 as a full load, showing the shimmer rather than a footer.
        loadArticles(pageOffset, false);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * page is the item offset sent to the server; onScroll selects footer handling for scroll
     * loads versus shimmer and header resets for full loads.
     */
    public final void loadArticles(int page, boolean onScroll) {
        Log.e("ArticlesFragment", "Articles Size : " + articleList.size());
        if (!onScroll) {
            articlesRecyclerView.showShimmerAdapter();
            articlesRecyclerView.setVisibility(View.VISIBLE);
            internetHeader.setVisibility(View.GONE);
            serverHeader.setVisibility(View.GONE);
            noDataHeader.setVisibility(View.GONE);
        }
        // Without a connection no request is sent; the internet header's retry button calls this
        // again, for the page a scroll load asked for.
        if (!ConnectionManager.checkInternetConnection(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            if (onScroll) {
                articlesAdapter.removeLoadingFooter();
                loadingMore = false;
            }
            articlesRecyclerView.setVisibility(View.GONE);
            internetHeader.setVisibility(View.VISIBLE);
        } else {
            // The saved search keyword is sent with every page request.
            String keyword = SharedPrefManager.getInstance(getActivity()).getStringPref("search_keyword");
            ApiClient.getArticle(requireActivity(), keyword, page, new Callback<ArticlesResModel>() {
                @Override
                public void onResponse(Call<ArticlesResModel> call, Response<ArticlesResModel> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        Log.e("ArticlesFragment", "getPost : " + new Gson().toJson(response.body()));
                        // With no total in the body, nothing is added and a scroll load only drops
                        // its footer.
                        if (response.body().getTotalFound() != null) {
                            // Integer.parseInt throws NumberFormatException if the total is not a
                            // plain decimal number.
                            totalArticles = Integer.parseInt(response.body().getTotalFound());
                            articleList = response.body().getArticleListModels();
                            String keyword = SharedPrefManager.getInstance(getActivity()).getStringPref("type_detail");
                            // The notification article is inserted only while the adapter is still
                            // empty, so it appears once, and only when the saved type is "2" in
                            // any letter case.
                            if (articlesAdapter != null && articlesAdapter.getItemCount() == 0 && keyword != null && keyword.length() > 0 && keyword.equalsIgnoreCase("2")) {
                                Log.e("ArticlesFragment", "adding first time only");
                                String thumb = SharedPrefManager.getInstance(getActivity()).getStringPref("push_notification_thumbnail");
                                String link = SharedPrefManager.getInstance(getActivity()).getStringPref("push_notification_link");
                                String message = SharedPrefManager.getInstance(getActivity()).getStringPref("push_notification_message");
                                // A thumbnail and a link are both required; the message may be
                                // empty or null and becomes the title as is.
                                if (thumb != null && thumb.length() > 0 && link != null && link.length() > 0) {
                                    pushArticle = new ArticleListModel();
                                    pushArticle.setThumbnail(thumb);
                                    pushArticle.setLink(link);
                                    pushArticle.setTitle(message);
                                    pushArticle.setThumbnailSmall(thumb);
                                    // Index 0 puts the notification item ahead of the server's
                                    // articles in this batch.
                                    articleList.add(0, pushArticle);
                                }
                            }
                            if (onScroll) {// load more code
                                articlesAdapter.removeLoadingFooter();
                                loadingMore = false;
                                articlesAdapter.addAll(articleList);
                                articlesRecyclerView.smoothScrollToPosition(articlesAdapter.getPreCount());
                                // With a page size of 10 and a total of 25, offsets 0 and 10 give
                                // 10 and 20, below 25, so more pages remain; offset 20 gives 30,
                                // which reaches 25 and marks the last page.
                                if (page + Utility.articleLimit >= totalArticles) {
                                    lastPage = true;
                                } else {
                                    lastPage = false;
                                }
                            } else {
                                articlesAdapter.addAll(articleList);
                                if (page + Utility.articleLimit >= totalArticles) {
                                    lastPage = true;
                                } else {
                                    lastPage = false;
                                }
                            }
                        } else {
                            if (onScroll) {
                                articlesAdapter.removeLoadingFooter();
                            }
                        }
                        // Checked after every successful response, so an empty first page shows
                        // the no-data header instead of a blank list.
                        if (articlesAdapter.getArticleData() != null && articlesAdapter.getArticleData().size() > 0) {
                            articlesRecyclerView.hideShimmerAdapter();
                        } else {
                            articlesRecyclerView.hideShimmerAdapter();
                            articlesRecyclerView.setVisibility(View.GONE);
                            noDataHeader.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // A non-success HTTP status replaces the list with the no-data header on a
                        // full load, but only drops the footer on a scroll load, keeping the rows
                        // already shown.
                        if (!onScroll) {
                            Utility.dismissProgress();
                            articlesRecyclerView.hideShimmerAdapter();
                            articlesRecyclerView.setVisibility(View.GONE);
                            noDataHeader.setVisibility(View.VISIBLE);
                            Log.e("ArticlesFragment", "Success false : ");

                        } else {
                            articlesAdapter.removeLoadingFooter();
                        }

                    }

                }

                @Override
                public void onFailure(Call<ArticlesResModel> call, Throwable t) {
                    // A transport failure shows the server header and hides the list, on scroll
                    // loads too; the retry button then asks for the same page.
                    swipeRefreshLayout.setRefreshing(false);
                    loadingMore = false;
                    serverHeader.setVisibility(View.VISIBLE);
                    articlesRecyclerView.setVisibility(View.GONE);
                    // The footer is removed on every failure, including full loads, which added
                    // none.
                    articlesAdapter.removeLoadingFooter();
                    Utility.dismissProgress();
                }
            });
        }


    }

    /**
     * Each tap reads the stored full-screen ad counter, adds one and writes it back before opening
     * the article, so the count persists across taps and sessions.
     */
    @Override
    public void onMainClick(ArrayList<Object> objectArrayList, String link, int position) {
        fullScreenAdCount = SharedPrefManager.getInstance(getActivity()).getFullScreenAdsCount("fullScreenAdsCount");
        AppUtils.appendIntAndLog(new StringBuilder("AddCount"), fullScreenAdCount, "ArticlesFragment");
        fullScreenAdCount++;
        Log.e("ArticlesFragment", "AddCount ++ " + fullScreenAdCount);
        SharedPrefManager.getInstance(getActivity()).setFullScreenAdsCount(fullScreenAdCount, "fullScreenAdsCount");
        Intent intent = new Intent(getActivity(), ArticleWebViewActivity.class);
        // The link is passed under the key "articleLink", which the web view activity must read
        // with the same key.
        intent.putExtra("articleLink", link);
        startActivity(intent);
    }
}
