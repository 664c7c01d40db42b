/*
 * Binds DescriResModel items to remedy rows in a RecyclerView, one row per list element, showing
 * each item's title as the row text. The list given to the constructor is read directly for both
 * the count and each bind. Taps on a row lead to no action.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.DescriResModel;

import java.util.List;

public class HomeRemediesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list itself. items.get(position) in onBindViewHolder relies on
     * positions staying below its current size.
     */
    public final List<DescriResModel> items ;
    public OnUpdateListener updateListener;
    public interface OnUpdateListener{
        void onUpdateClick(int position, DescriResModel model);
    }

    public HomeRemediesAdapter(Context context, List<DescriResModel> domainList) {
        items = domainList;
    }
    /**
     * Caches the text view and the container of one row_rv_homeremedies row. The container uses
     * the same view id as the complication rows.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView tvComDetail;
        public final LinearLayout layout;
        public OriginalViewHolder(View view) {
            super(view);
            tvComDetail = view.findViewById(R.id.tvComDetail);
            layout = view.findViewById(R.id.lLytComplication);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder viewHolder = (OriginalViewHolder) holder;
            final DescriResModel model= items.get(position);

            viewHolder.tvComDetail.setText(model.getTitle());

            // Clicks on a remedy row do nothing.
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rv_homeremedies, parent, false);
        return new OriginalViewHolder(view);
    }

    public void setOnUpdateListener(HomeRemediesAdapter.OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }
}
