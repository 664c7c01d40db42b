/*
 * Handles one getArticle reply for ArticlesActivity, writing straight into the activity's public
 * fields and views. Each instance is bound to one request's offset and to whether that request was
 * a first load or a load-more. That choice decides whether the loading footer is removed and how a
 * failure is shown. A successful reply with a total appends its page to the adapter and recomputes
 * isLastPage, and a first load may also prepend an article built from a saved push notification.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.view.View;

import com.garbedor.commondiseases.model.ArticleListModel;
import com.garbedor.commondiseases.model.ArticlesResModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ArticlesPageCallback implements Callback<ArticlesResModel> {

    /**
     * Offset the request was made with, used to judge whether this is the last page.
     */
    public final int offset;

    
    public final boolean loadMore;

    
    public final ArticlesActivity activity;

    public ArticlesPageCallback( ArticlesActivity activity, boolean loadMore, int offset) {
        this.activity = activity;
        this.loadMore = loadMore;
        this.offset = offset;
    }

    @Override
    public void onResponse( Call<ArticlesResModel> call,  Response<ArticlesResModel> response) {
        // The refresh spinner is stopped on every reply, whatever its outcome.
        activity.swipeRefresh.setRefreshing(false);
        if (response.isSuccessful()) {
            Log.e(
                    "ArticlesActivity",
                    "getPost : " + (new Gson()).toJson(response.body())
            );
            if (response.body().getTotalFound() != null) {
                // Integer.parseInt throws NumberFormatException if totalFound is not a plain
                // integer.
                activity.totalArticles = Integer.parseInt(response.body().getTotalFound());
                // The activity's list is replaced by this page alone; the adapter is what holds
                // all items loaded so far.
                activity.articles = response.body().getArticleListModels();
                String notificationType = SharedPrefManager.getInstance(activity).getStringPref("type_detail");
                // The push article is added only while the adapter is still empty, which means
                // only ahead of the first page, and only when type_detail equals "2" ignoring
                // case.
                if (activity.articlesAdapter != null && activity.articlesAdapter.getItemCount() == 0 && notificationType != null && notificationType.length() > 0 && notificationType.equalsIgnoreCase("2")) {
                    Log.e("ArticlesActivity", "adding first time only");
                    String notificationThumbnail = SharedPrefManager.getInstance(activity).getStringPref("push_notification_thumbnail");
                    String notificationLink = SharedPrefManager.getInstance(activity).getStringPref("push_notification_link");
                    String notificationMessage = SharedPrefManager.getInstance(activity).getStringPref("push_notification_message");
                    // Both the thumbnail and the link must be non-empty. The message becomes the
                    // title and may be null.
                    if (notificationThumbnail != null && notificationThumbnail.length() > 0
                            && notificationLink != null && notificationLink.length() > 0) {
                        activity.pushArticle = new ArticleListModel();
                        activity.pushArticle.setThumbnail(notificationThumbnail);
                        activity.pushArticle.setLink(notificationLink);
                        activity.pushArticle.setTitle(notificationMessage);
                        activity.pushArticle.setThumbnailSmall(notificationThumbnail);
                        activity.articles.add(0, activity.pushArticle);
                    }
                }
                // Manage pagination
                if (loadMore) {
                    activity.articlesAdapter.removeLoadingFooter();
                    activity.isLoading = false;
                    activity.articlesAdapter.addAll(activity.articles);
                    // After appending, the list scrolls to the position the adapter returns from
                    // getPreCount.
                    activity.articlesList.smoothScrollToPosition(activity.articlesAdapter.getPreCount());
                    // This is the last page when one more limit reaches the total. If the limit
                    // were 10, offset 20 with 25 found gives 30 >= 25, so isLastPage becomes true;
                    // with 35 found it stays false.
                    if (offset + Utility.articleLimit >= activity.totalArticles)
                        activity.isLastPage = true;
                    else
                        activity.isLastPage = false;
                } else {
                    activity.articlesAdapter.addAll(activity.articles);
                    if (offset + Utility.articleLimit >= activity.totalArticles)
                        activity.isLastPage = true;
                    else
                        activity.isLastPage = false;
                }
            } else {
                // Without a total the page is dropped. A load-more only removes its footer and
                // keeps what is already listed.
                if (loadMore) {
                    activity.articlesAdapter.removeLoadingFooter();
                }
            }
            // If the adapter is empty after any successful reply, including a first load that
            // returned no items, the no-data header replaces the list.
            if (activity.articlesAdapter.getArticleData() != null && activity.articlesAdapter.getArticleData().size() > 0) {
                activity.articlesList.hideShimmerAdapter();
            } else {
                activity.articlesList.hideShimmerAdapter();
                activity.articlesList.setVisibility(View.GONE);
                activity.noDataHeader.setVisibility(View.VISIBLE);
            }
        } else {
            // An HTTP error on the first page shows the no-data header. On a load-more it only
            // removes the footer and keeps the list.
            if (!loadMore) {
                Utility.dismissProgress();
                activity.articlesList.hideShimmerAdapter();
                activity.articlesList.setVisibility(View.GONE);
                activity.noDataHeader.setVisibility(View.VISIBLE);
                Log.e("ArticlesActivity", "Success false : ");
            } else {
                activity.articlesAdapter.removeLoadingFooter();
            }
        }
    }

    @Override
    public void onFailure( Call<ArticlesResModel> call,  Throwable t) {
        // A network failure hides the list behind the server header for first loads and load-mores
        // alike, and removes any footer.
        activity.swipeRefresh.setRefreshing(false);
        activity.serverHeader.setVisibility(View.VISIBLE);
        activity.articlesList.setVisibility(View.GONE);
        activity.articlesAdapter.removeLoadingFooter();
        Utility.dismissProgress();
    }
}
