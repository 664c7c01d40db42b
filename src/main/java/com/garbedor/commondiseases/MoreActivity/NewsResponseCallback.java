/*
 * Handles the server's answer for one page of news, either the first page or a later one as chosen
 * by isLoadMore. A successful response with status "1" appends the page to NewsActivity's adapter,
 * may set the RecyclerView's adapter, and updates the isLoading and lastPage fields that
 * NewsScrollListener reads. For a later page, every failure path removes the loading footer,
 * clears isLoading and steps currentPage back, so the next load asks for the same page again. For
 * the first page, an unsuccessful response or a non-"1" status shows a toast.
 */
package com.garbedor.commondiseases.MoreActivity;

import android.util.Log;
import android.widget.Toast;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.NewsListModel;
import com.garbedor.commondiseases.nativeAd.AdmobNativeAdAdapter;
import com.garbedor.commondiseases.retrofitResModel.NewsResModel;
import com.garbedor.commondiseases.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsResponseCallback implements Callback<NewsResModel> {
   /**
    * True for pages requested by NewsScrollListener, false for the first page requested in
    * onCreate.
    */
   public final boolean isLoadMore;
   public final NewsActivity activity;

   public void onResponse(Call<NewsResModel> call, Response<NewsResModel> response) {
      // isSuccessful only means an HTTP 2xx code; the body's own status field is checked
      // separately below.
      if (response.isSuccessful()) {

         Utility.dismissProgress();
         Log.e("NewsActivity", "News : " + (new Gson()).toJson(response.body()));
         // The status is compared without regard to case, and any value other than "1" is treated
         // as an application-level error.
         if (response.body().getStatus().equalsIgnoreCase("1")) {
            activity.newsAdapter.setBaseURL(response.body().getUrl());
            int totalPage = response.body().getTotalPages();
            ArrayList<NewsListModel> list = response.body().getNewsListModels();
            if (this.isLoadMore) {
               // The footer added after the previous page is removed before the new items are
               // appended.
               activity.newsAdapter.removeLoadingFooter();
               activity.isLoading = false;
               activity.newsAdapter.addAll(list);
               // Once at least three items are held and banner ads are on, the RecyclerView's
               // adapter is set if not already in place, using the same native ad wrapping as onCreate.
               if (activity.newsAdapter.getGoldenTipsData() != null && activity.newsAdapter.getGoldenTipsData().size() >= 3) {
                  // With native ads off and newsAdapter already in place, this condition is false
                  // and nothing changes.
                  if (activity.bannerAdEnabled && !(activity.nativeAdEnabled ? activity.recyclerView.getAdapter() instanceof AdmobNativeAdAdapter : activity.recyclerView.getAdapter() == activity.newsAdapter)) {
                     if (activity.nativeAdEnabled) {
                        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(activity.getString(R.string.nativeId), activity.newsAdapter, "medium").adItemInterval(Utility.NativeAdsLoadCount).isFromSingleAds(false).build();
                        activity.recyclerView.setAdapter(admobNativeAdAdapter);
                     } else {
                        activity.recyclerView.setAdapter(activity.newsAdapter);
                     }
                  }
               }

               // Pages count from 1, so with totalPage 3, pages 1 and 2 add a footer and keep
               // lastPage false, and page 3 sets lastPage so scrolling stops asking.
               if (activity.currentPage != totalPage) {
                  activity.newsAdapter.addLoadingFooter();
                  activity.lastPage = false;
               } else {
                  activity.lastPage = true;
               }
            } else {
               activity.newsAdapter.addAll(list);
               // On the first page, with banner ads on and at least three items, the adapter is
               // set without checking the current one, so it replaces the adapter set in onCreate.
               if (activity.newsAdapter.getGoldenTipsData() != null && activity.newsAdapter.getGoldenTipsData().size() >= 3) {
                  if (activity.bannerAdEnabled) {
                     if (activity.nativeAdEnabled) {
                        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(activity.getString(R.string.nativeId), activity.newsAdapter, "medium").adItemInterval(Utility.NativeAdsLoadCount).isFromSingleAds(false).build();
                        activity.recyclerView.setAdapter(admobNativeAdAdapter);
                     } else {
                        activity.recyclerView.setAdapter(activity.newsAdapter);
                     }
                  }
               }

               activity.isLoading = false;
               if (activity.currentPage != totalPage) {
                  activity.newsAdapter.addLoadingFooter();
                  activity.lastPage = false;
               } else {
                  activity. lastPage = true;
               }
            }
         } else if (!this.isLoadMore) {
            // The progress was already dismissed above, so only the server's message is shown.
            Toast.makeText(activity.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
         } else {
            activity.newsAdapter.removeLoadingFooter();
            activity.isLoading = false;
            // Undoes the increment made by NewsScrollListener before this request.
            activity.currentPage--;
         }
      } else if (!this.isLoadMore) {
         Utility.dismissProgress();
         // response.message() is the HTTP reason phrase, not the body's message.
         Toast.makeText(activity.getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
      } else {
         activity.newsAdapter.removeLoadingFooter();
         activity.isLoading = false;
         activity.currentPage--;
      }

   }

   public void onFailure(Call<NewsResModel> call, Throwable t) {
      // Network and conversion failures land here; the footer is removed for both kinds of
      // request, but only a later page resets isLoading and rolls back currentPage.
      Log.e("NewsActivity", "news api error : " + t.getMessage());
      Utility.dismissProgress();
      activity.newsAdapter.removeLoadingFooter();
      if (this.isLoadMore) {
         activity.isLoading = false;
         activity.currentPage--;
      }
   }

   public NewsResponseCallback(NewsActivity newsActivity, boolean isLoadMore) {
      this.activity = newsActivity;
      this.isLoadMore = isLoadMore;
   }
}
