/*
 * Feeds a RecyclerView with news entries, each shown as a title plus either HTML text or a
 * three-column grid of photos, with an optional loading row at the tail for paging. Callers append
 * entries through add or addAll, while addLoadingFooter and removeLoadingFooter put an empty
 * NewsListModel at the end and take the last entry off again. The loadingFooter flag and the list
 * size together decide, in getItemViewType, which of the two holder types a row gets. baseURL is
 * passed to each nested photo adapter so that the image paths resolve against it.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.NewsListModel;

import html.HtmlUtils;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    public ArrayList<NewsListModel> newsList = new ArrayList<>();
    public final Context context;
    public boolean loadingFooter = false;
    public String baseURL = "";

    public NewsAdapter(Context context) {
        this.context = context;
        this.newsList =new ArrayList<>();

    }

    /**
     * Appends one entry and notifies only its own slot, so existing rows are not rebound.
     */
    public void add(NewsListModel response) {
        newsList.add(response);
        notifyItemInserted(newsList.size() - 1);
    }

    /**
     * Each entry goes through add, so a batch of three raises three single insert notifications
     * rather than one range notification.
     */
    public void addAll(ArrayList<NewsListModel> response) {
        for (NewsListModel result : response) {
            add(result);
        }
    }

    /**
     * The flag is set before the placeholder is added, so when the insert is bound the last
     * position already reports the footer type.
     */
    public void addLoadingFooter() {
        loadingFooter=true;
        add(new NewsListModel());
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public ArrayList<NewsListModel> getGoldenTipsData() {
        return newsList;
    }

    /**
     * Returns an empty model instead of throwing when the list is empty or the position is -1. Any
     * other position outside the list still throws from ArrayList.get.
     */
    public NewsListModel getItem(int position) {
        if (newsList!=null&& newsList.size()>0 && position!=-1) {
            return newsList.get(position);
        }else {
            return new NewsListModel();
        }
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    // The last row is the loading footer while one is shown
    @Override
    public int getItemViewType(int position) {
        // With three entries and the flag set, position 2 gives type 0 while positions 0 and 1
        // give type 1.
        return (position == newsList.size()-1  && loadingFooter) ? 0  : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View groupLoadingView = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(groupLoadingView);
                break;
            case 1:
                View groupView = inflater.inflate(R.layout.rv_news, parent, false);
                viewHolder = new NewsContentViewHolder(groupView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsListModel goldenTip = newsList.get(position);

        switch (getItemViewType(position)) {
            case 0:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progress.setVisibility(View.VISIBLE);
                break;
            case 1:
                NewsContentViewHolder groupViewHolder = (NewsContentViewHolder) holder;
                groupViewHolder.title.setText(goldenTip.getTitle());
                if (goldenTip.getContentType().equalsIgnoreCase("text")){
                    groupViewHolder.content.setVisibility(View.VISIBLE);
                    groupViewHolder.photos.setVisibility(View.GONE);
                    // On Android N and above the HTML goes through HtmlUtils.fromHtmlLegacy, and
                    // below it through the platform Html.fromHtml.
                    groupViewHolder.content.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlUtils.fromHtmlLegacy(goldenTip.getContentData()) : Html.fromHtml(goldenTip.getContentData()));
                }else {
                    groupViewHolder.content.setVisibility(View.GONE);
                    groupViewHolder.photos.setVisibility(View.VISIBLE);
                    // A new three-column grid and a new NewsPhotosAdapter are built on every bind,
                    // so a recycled holder never keeps the previous entry's photos.
                    GridLayoutManager manager4Columns = new GridLayoutManager(context, 3);
                    NewsPhotosAdapter adapter = new NewsPhotosAdapter(context,goldenTip.getImageDataList(),baseURL);
                    groupViewHolder.photos.setLayoutManager(manager4Columns);
                    groupViewHolder.photos.setAdapter(adapter);
                    groupViewHolder.photos.hideShimmerAdapter();
                }


                break;
        }
    }

    /**
     * The flag is cleared first so that the row left last is typed as content again. getItem
     * returns a non-null model for any non-empty list, so the tail entry is removed and its slot
     * notified whenever the list holds at least one entry.
     */
    public void removeLoadingFooter() {
        loadingFooter=false;

        if (newsList.size()==0 ){
            return;
        }

        int position = newsList.size() - 1;
        NewsListModel result = getItem(position);

        if (result != null) {
            newsList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public static class NewsContentViewHolder extends RecyclerView.ViewHolder {
        public final ShimmerRecyclerView photos;
        public final TextView title;
        public final TextView content;

        public NewsContentViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvNewsTitle);
            content = itemView.findViewById(R.id.tvNewsContentData);
            TextView date = itemView.findViewById(R.id.tvNewsDate);
            photos = itemView.findViewById(R.id.rvNewsPhotos);
        }

    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progress;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.loadMoreProgress);
        }

    }

    /**
     * Replaces the backing list without any notify call, so the caller has to refresh the
     * RecyclerView itself.
     */
    public void setNewsList(ArrayList<NewsListModel> newsList) {
        this.newsList = newsList;
    }
}
