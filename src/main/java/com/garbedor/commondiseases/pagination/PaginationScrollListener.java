/*
 * Loads the next page when a RecyclerView scrolls to its end. Subclasses supply loadMoreItems,
 * isLoading and isLastPage; onScrolled checks both flags and calls loadMoreItems only when neither
 * blocks it and the last item is on screen.
 */
package com.garbedor.commondiseases.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener
{
    public final LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // onScrolled fires on every scroll step, so loadMoreItems keeps being called until
        // isLoading turns true.
        if(!isLoading() && !isLastPage())
        {
            // Example: 10 visible children from position 40 of 50 items gives 50 >= 50, so it
            // loads; with nothing visible the position is -1, which the second check rejects.
            if((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition>=0)
            {
                loadMoreItems();
            }
        }
    }

    public abstract void loadMoreItems();

    public abstract boolean isLastPage();
    public abstract boolean isLoading();
}
