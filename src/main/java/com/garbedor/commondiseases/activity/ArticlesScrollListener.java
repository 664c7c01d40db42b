/*
 * Connects PaginationScrollListener to ArticlesActivity. It exposes the activity's isLastPage and
 * isLoading flags, and when more items are wanted it requests the next page through loadArticles.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garbedor.commondiseases.pagination.PaginationScrollListener;
import com.garbedor.commondiseases.utils.Utility;

class ArticlesScrollListener extends PaginationScrollListener {

    
    public final ArticlesActivity activity;

    public ArticlesScrollListener(ArticlesActivity activity, LinearLayoutManager mLayoutManager) {
        super(mLayoutManager);
        this.activity = activity;
    }

    @Override
    public final void loadMoreItems() {
        // isLoading is set first, before the footer is added and the request is made.
        activity.isLoading = true;
        activity.articlesAdapter.addLoadingFooter();
        // The next offset is one limit further on, so offset 0 becomes Utility.articleLimit.
        activity.offset += Utility.articleLimit;
        Log.e("ArticlesActivity", (new StringBuilder()).append("loadMoreItems : ").append(activity.offset).toString());
        activity.loadArticles(activity.offset, true);
    }

    @Override
    public boolean isLastPage() {
        return activity.isLastPage;
    }

    @Override
    public boolean isLoading() {
        return activity.isLoading;
    }
}
