// Stand-in for ShimmerRecyclerView (com.cooltechworks:shimmer-recyclerview): a RecyclerView that shows grey placeholder rows while data loads.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private static final int DEMO_ROWS = 10;

    private final Adapter<ViewHolder> shimmerAdapter = new PlaceholderAdapter();
    private Adapter actualAdapter;
    private LayoutManager actualLayoutManager;
    private LinearLayoutManager shimmerLayoutManager;
    private boolean shimmerShown;

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showShimmerAdapter() {
        shimmerShown = true;
        // The placeholders get a layout manager of their own, so a screen's scroll listener on its
        // manager sees no rows (and asks for no next page) until the data shows.
        if (shimmerLayoutManager == null) {
            shimmerLayoutManager = new LinearLayoutManager(getContext());
        }
        super.setLayoutManager(shimmerLayoutManager);
        super.setAdapter(shimmerAdapter);
    }

    public void hideShimmerAdapter() {
        if (shimmerShown) {
            shimmerShown = false;
            // A screen that gave no layout manager of its own keeps the placeholders' one.
            if (actualLayoutManager != null) {
                super.setLayoutManager(actualLayoutManager);
            }
            super.setAdapter(actualAdapter);
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        actualLayoutManager = layout;
        if (!shimmerShown) {
            super.setLayoutManager(layout);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        // While the placeholders show, the real adapter waits for hideShimmerAdapter.
        if (!shimmerShown) {
            super.setAdapter(adapter);
        }
    }

    private static final class PlaceholderAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            row.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (72 * density));
            params.setMargins(0, (int) (4 * density), 0, (int) (4 * density));
            row.setLayoutParams(params);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return DEMO_ROWS;
        }
    }
}
