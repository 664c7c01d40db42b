/*
 * Lists apps in a RecyclerView from MoreAppsDetailsModel entries; an entry whose app id is "-100"
 * is drawn as a view-all row instead of an app row. Each row contains both layouts and hides one
 * of them. App rows show an optional title and description, rendered from HTML on Android N and
 * later, and an icon loaded from baseUrl plus the icon path. Both layouts get a
 * MoreAppsClickListener carrying this adapter and the row position, with 0 for the view-all layout
 * and 1 for the app layout.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.retrofitResModel.MoreAppsModel;

import app.adapter.listeners.MoreAppsClickListener;
import html.HtmlUtils;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty default with the caller's list, which may be null;
     * getItemCount treats null as no rows.
     */
    public ArrayList<MoreAppsModel.MoreAppsDetailsModel> apps = new ArrayList<>();
    public final Context context;
    public final AppClickListener clickListener;
    public String baseUrl = "";

    public interface AppClickListener {
        void onAppOption(ArrayList<MoreAppsModel.MoreAppsDetailsModel > apps, int index);
    }

    public MoreAppsAdapter(Context context, String baseUrl, ArrayList<MoreAppsModel.MoreAppsDetailsModel> apps, AppClickListener clickListener) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.apps = apps;
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        if(apps == null) {
            return 0;
        } else {
            return apps.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_app_list, parent, false);
        return new MoreAppsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast below holds because onCreateViewHolder returns only MoreAppsHolder instances.
        final MoreAppsModel.MoreAppsDetailsModel detailModel = apps.get(position);

        final MoreAppsHolder moreAppsHolder = (MoreAppsHolder) holder;

        // An entry with app id "-100" stands for the "view all apps" row.
        if(detailModel.getAppId().equals("-100")) {
            moreAppsHolder.appLayout.setVisibility(View.GONE);
            moreAppsHolder.viewAllLayout.setVisibility(View.VISIBLE);
        } else {
            moreAppsHolder.appLayout.setVisibility(View.VISIBLE);
            moreAppsHolder.viewAllLayout.setVisibility(View.GONE);
        }

        // This listener is set on every row, including app rows whose view-all layout is hidden,
        // so a recycled view always carries its current position.
        moreAppsHolder.viewAllLayout.setOnClickListener(new MoreAppsClickListener( this, position, 0));

        TextView desc = moreAppsHolder.descView;
        if(detailModel.getAppDesc() != null && detailModel.getAppDesc().length() > 0) {
            // Below Android N the text is shown as it is, including any markup it holds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                desc.setText(HtmlUtils.fromHtmlLegacy(detailModel.getAppDesc()));
            } else {
                desc.setText(detailModel.getAppDesc());
            }
            desc.setVisibility(View.VISIBLE);
        } else {
            // Hiding a null or empty description keeps a recycled row from showing the previous
            // app's text.
            desc.setVisibility(View.GONE);
        }

        TextView title = moreAppsHolder.titleView;
        if(detailModel.getAppName() != null && detailModel.getAppName().length() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                title.setText(HtmlUtils.fromHtmlLegacy(detailModel.getAppName()));
            } else {
                title.setText(detailModel.getAppName());
            }
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }


        if(detailModel.getIcon() != null && detailModel.getIcon().length() > 0) {
            String url = baseUrl + detailModel.getIcon();
            Glide
                    .with(context)
                    .load(url)
                    .into(moreAppsHolder.iconView);
        } else {
            // Clears the recycled view's earlier load so it cannot finish into this row, then
            // removes any icon still shown.
            Glide.with(context).clear(moreAppsHolder.iconView);
            moreAppsHolder.iconView.setImageDrawable(null);
        }
        MoreAppsClickListener listener = new MoreAppsClickListener( this, position, 1);
        moreAppsHolder.appLayout.setOnClickListener(listener);
    }

    /**
     * The holder is static, so it keeps no reference to the adapter; it caches both layouts, the
     * two text views and the icon.
     */
    public static class MoreAppsHolder extends RecyclerView.ViewHolder {

        public final TextView descView;
        public final TextView titleView;
        public final ImageView iconView;
        public final LinearLayout appLayout;
        public final LinearLayout viewAllLayout;

        public MoreAppsHolder(View view) {
            super(view);
            appLayout = view.findViewById(R.id.llApp);
            titleView = view.findViewById(R.id.idTvAppTitle);
            descView = view.findViewById(R.id.idTvAppDesc);
            iconView = view.findViewById(R.id.ivAppIcon);
            viewAllLayout = view.findViewById(R.id.idllViewAllApps);
        }
    }
}
