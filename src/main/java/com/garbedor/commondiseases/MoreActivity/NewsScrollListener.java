package com.garbedor.commondiseases.MoreActivity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.pagination.PaginationScrollListener;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.Utility;

class NewsScrollListener extends PaginationScrollListener {
   public final NewsActivity activity;

   @Override
   public boolean isLoading() {
      return activity.isLoading;
   }

   @Override
   public boolean isLastPage() {
      return activity.lastPage;
   }

   // Requests the next page of news when the list is scrolled to its end
   @Override
   public final void loadMoreItems() {
      // Set before the request so the scroll listener does not start a second load. NewsResponseCallback
      // clears it.
      this.activity.isLoading = true;
      activity. currentPage += 1;
      String userId = Utility.getUserId(activity);
      // A page is only requested with a non-empty user id and a working connection.
      if (userId != null && userId.length() > 0 && ConnectionManager.checkInternetConnection(activity)) {
         ApiClient.news("10", activity.currentPage, new NewsResponseCallback(activity, true));
      } else {
         activity.isLoading = false;
         activity.currentPage--;
      }

   }

   public NewsScrollListener(NewsActivity newsActivity, LinearLayoutManager layoutManager) {
      super(layoutManager);
      this.activity = newsActivity;
   }
}
