/*
 * Binds a list of ListResModel items to complication rows in a RecyclerView, one row per list
 * element. Each row shows the item's subtitle as its title and the item's description beneath it.
 * The list passed to the constructor is kept by reference, so changes to it appear only after the
 * caller notifies the adapter.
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
import com.garbedor.commondiseases.model.ListResModel;

import java.util.List;

public class ComplicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy. getItemCount and onBindViewHolder both read
     * it, so positions must stay below its current size.
     */
    public final List<ListResModel> items ;
    public OnUpdateListener updateListener;
    public interface OnUpdateListener{
        void onUpdateClick(int position, ListResModel model);
    }

    public ComplicationAdapter(Context context, List<ListResModel> domainList) {
        items = domainList;
    }
    /**
     * Caches the title, subtitle and container views of one inflated row_rv_complication row, so
     * binding needs no repeated view lookups.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView tvComTitle,tvComSubTitle;
        public final LinearLayout layout;
        public OriginalViewHolder(View view) {
            super(view);
            tvComTitle = view.findViewById(R.id.tvComTitle);
            layout = view.findViewById(R.id.lLytComplication);
            tvComSubTitle = view.findViewById(R.id.tvComSubTitle);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder creates only OriginalViewHolder instances, so this check holds for
        // every row bound here.
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder viewHolder = (OriginalViewHolder) holder;
            final ListResModel model= items.get(position);

            viewHolder.tvComTitle.setText(model.getSubtitle());
            viewHolder.tvComSubTitle.setText(model.getDescription());

            // Clicks on a complication row do nothing.
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rv_complication, parent, false);
        return new OriginalViewHolder(view);
    }

    public void setOnUpdateListener(ComplicationAdapter.OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }
}
