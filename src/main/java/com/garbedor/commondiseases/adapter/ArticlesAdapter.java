/*
 * Backs a RecyclerView of articles with native ad slots mixed in between the article rows. One
 * list of Objects holds ArticleListModel entries and NativeAdItem placeholders: getItemViewType
 * maps each entry to a row type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Pages arrive through addAll, which spaces ad slots using the shared
 * adCounter and then asks every empty slot to load its ad. addLoadingFooter and
 * removeLoadingFooter put a spinner row at the end and take it off again, and removeAll clears the
 * list and resets the ad spacing.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.ads.NativeAdItem;
import com.garbedor.commondiseases.model.ArticleListModel;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public class ArticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Mixed list of article rows, loading-footer rows (ArticleListModel with loadMore set) and
     * NativeAdItem slots. After construction it is the same list object the caller passed in, so
     * changes made here show in the caller's list and the other way round.
     */
    public ArrayList<Object> items;
    public final interfaceListener listener;

    /**
     * Row type for ad slots; article rows, and any type this class does not recognise, use 0.
     */
    public final int adViewType = 1;
    /**
     * Number of article elements placed since the last ad slot. It carries over between addAll
     * calls so the spacing continues across pages; within this class only addAll and removeAll
     * change it.
     */
    public int adCounter = 0;
    /**
     * List size just before the latest addAll, read back through getPreCount.
     */
    public int preCount = 0;


    public ArticlesAdapter(Context context, ArrayList<Object> articleData, interfaceListener listener) {
        // Overwritten two lines below; from then on items is articleData itself, not a copy.
        items = new ArrayList<>();
        this.context = context;
        this.items = articleData;
        this.listener = listener;
    }

    public ArrayList<Object> getArticleData() {
        return items;
    }

    /**
     * Appends one row without touching adCounter, so rows added here, such as the loading footer,
     * do not count toward ad spacing.
     */
    public void add(ArticleListModel mc) {
        items.add(mc);
        // If notifying fails, the exception is only printed and the row stays in the list.
        try {
            notifyItemInserted(items.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a page, inserting ad slots by adCounter, then requests ads for empty ad slots and
     * refreshes every row. Example with NativeAdsLoadCount 5 and the counter at 0: slots 0 to 4
     * get elements, slot 5 an ad and slot 6 the sixth element. The ad counts as 1, so the next ad
     * lands at slot 10.
     */
    public void addAll(ArrayList<ArticleListModel> mcList) {
        // Recorded before appending, so getPreCount gives the index of this page's first row,
        // which is an ad slot when one opens the page.
        preCount = items.size();
        for (Object mc : mcList) {
            // every NativeAdsLoadCount-th slot is taken by a native ad, ahead of the element
            if (adCounter >= Utility.NativeAdsLoadCount) {
                adCounter = 1;
                items.add(new NativeAdItem());
            }
            items.add(mc);
            adCounter++;

        }
        // postCount is used only in the log line.
        int postCount = items.size();
        // Runs over the whole list, so empty slots from earlier pages are requested too, not only
        // the rows that get bound.
        preLoadAds();
        Log.e("ArticlesAdapter", "precount " + preCount + " postCount " + postCount);
        // Rebinds every row rather than only the inserted range.
        notifyDataSetChanged();
    }

    // Empties the list before a reload, so ad spacing starts again as on a first load
    public void removeAll() {
        items.clear();
        adCounter = 0;
        notifyDataSetChanged();
    }

    public int getPreCount() {
        return preCount;
    }

    /**
     * Removes the last row after checking only that it is non-null, not that isLoadMore is set, so
     * it must be called while the footer from addLoadingFooter is still the last row; the cast
     * also requires that row to be an ArticleListModel. An empty list is left alone.
     */
    public void removeLoadingFooter() {
        int size = items.size();
        if (size == 0) return;
        int position = size - 1;
        ArticleListModel item = (ArticleListModel) items.get(position);
        if (item != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Adds a placeholder row whose loadMore flag makes onBindViewHolder show the progress layout
     * instead of an article.
     */
    public void addLoadingFooter() {
        ArticleListModel mc = new ArticleListModel();
        mc.setLoadMore(true);
        add(mc);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType 0, and any value other than adViewType, inflates the article row.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_articles, parent, false);
            viewHolder = new OriginalViewHolder(v);
        } else if (viewType == adViewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_video_native, parent, false);
            viewHolder = new NativeAdsHolder(v);
        } else {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_articles, parent, false);
            viewHolder = new OriginalViewHolder(v2);
        }
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ArticleListModel) {
            return 0;
        } else if (items.get(position) instanceof NativeAdItem) {
            return adViewType;
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;
            ArticleListModel model = (ArticleListModel) items.get(position);
            // Both visibilities are set on every bind because one holder can be reused for both
            // footer rows and article rows.
            if (model.isLoadMore()) {
                originalViewHolder.progressLayout.setVisibility(View.VISIBLE);
                originalViewHolder.articleLayout.setVisibility(View.GONE);
            } else {
                originalViewHolder.progressLayout.setVisibility(View.GONE);
                originalViewHolder.articleLayout.setVisibility(View.VISIBLE);
                //set data here
                String image = model.getThumbnail();
                String title = model.getTitle();
                // A null or empty thumbnail loads nothing: an earlier row's image and request are
                // dropped and the splash shows as a background.
                if (image != null && image.length() != 0) {
                    // Clears any tint left in this reused holder by an earlier failed load.
                    originalViewHolder.articleImage.setImageTintList(null);
                    Glide.with(context).load(image).
                            placeholder(R.mipmap.splash)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // On failure the splash is shown tinted with colorPrimary;
                                    // returning false leaves Glide's own failure handling in
                                    // place.
                                    originalViewHolder.articleImage.setImageResource(R.mipmap.splash);
                                    originalViewHolder.articleImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(originalViewHolder.articleImage);
                } else {
                    Glide.with(context).clear(originalViewHolder.articleImage);
                    originalViewHolder.articleImage.setImageDrawable(null);
                    originalViewHolder.articleImage.setBackgroundResource(R.mipmap.splash);
                }
                // A null or empty title leaves the text view as it was.
                if (title != null && title.length() != 0) {
                    originalViewHolder.tvArticleTitle.setText(Html.fromHtml(title));
                }
                // At click time the listener reads items at the position captured during bind,
                // then passes the whole list, that row's link and the position to the host.
                originalViewHolder.articleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onMainClick(items, ((ArticleListModel) items.get(position)).getLink(), position);
                    }
                });
            }
        } else {
            if (holder instanceof NativeAdsHolder) {
                final NativeAdsHolder nativeAdsHolder = (NativeAdsHolder) holder;
                NativeAdItem model = (NativeAdItem) items.get(position);
                NativeAd ad = model.getNativeAd();
                // With no ad yet, a load is started and the row keeps its inflated look; adLayout
                // and noAdLayout are switched only once an ad is present.
                if (ad == null) {
                    //load native ad
                    model.loadAds(context, context.getString(R.string.nativeId));
                } else {
                    // Each asset view is registered on the NativeAdView before
                    // populateGoogleNativeAdView receives that view together with the ad.
                    nativeAdsHolder.adView.setMediaView(nativeAdsHolder.adMedia);
                    // Set other ad assets.
                    nativeAdsHolder.adView.setHeadlineView(nativeAdsHolder.headlineView);
                    nativeAdsHolder.adView.setBodyView(nativeAdsHolder.bodyView);
                    nativeAdsHolder.adView.setCallToActionView(nativeAdsHolder.callToActionView);
                    nativeAdsHolder.adView.setIconView(nativeAdsHolder.iconView);
                    nativeAdsHolder.adView.setPriceView(nativeAdsHolder.priceView);
                    nativeAdsHolder.adView.setStarRatingView(nativeAdsHolder.starRatingView);
                    nativeAdsHolder.adView.setStoreView(nativeAdsHolder.storeView);
                    nativeAdsHolder.adView.setAdvertiserView(nativeAdsHolder.advertiserView);

                    nativeAdsHolder.adLayout.setVisibility(View.VISIBLE);
                    nativeAdsHolder.noAdLayout.setVisibility(View.GONE);

                    BaseAdapterNative baseAdapterNative = new BaseAdapterNative();

                    baseAdapterNative.populateGoogleNativeAdView(ad, nativeAdsHolder.adView, context);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Walks the whole list and starts a load for each NativeAdItem that has no NativeAd yet; slots
     * that already hold an ad are logged and skipped. A slot whose earlier load has not produced
     * an ad yet is asked to load again.
     */
    public void preLoadAds() {
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof NativeAdItem) {
                if ((NativeAdItem) object != null && ((NativeAdItem) object).getNativeAd() != null) {
                    Log.e("ArticleAdapterPreLoad", "Check for load more things, if can skip this to avoid " +
                            "duplicacy");
                } else {
                    //load native ad
                    Log.e("ArticlesAdapter", "native ad id " + context.getString(R.string.nativeId));
                    ((NativeAdItem) object).loadAds(context, context.getString(R.string.nativeId));
                }
            }
        }
    }


    /**
     * Holder for both article rows and loading-footer rows. Its layout contains both llArticle and
     * llProgress, and onBindViewHolder shows one of them.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout articleLayout;
        public final LinearLayout progressLayout;
        public TextView tvArticleTitle;
        public final ImageView articleImage;

        public OriginalViewHolder(View itemView) {
            super(itemView);

            articleLayout = itemView.findViewById(R.id.llArticle);
            articleImage = itemView.findViewById(R.id.ivArticle);
            tvArticleTitle = itemView.findViewById(R.id.tvArticleTitle);
            progressLayout = itemView.findViewById(R.id.llProgress);
        }
    }

    /**
     * Host callback for taps on an article row.
     */
    public interface interfaceListener {
        void onMainClick(ArrayList<Object> items, String link, int position);
    }

    /**
     * Holder for ad slots; adLayout holds the ad asset views and noAdLayout is hidden once an ad
     * is bound.
     */
    public final class NativeAdsHolder extends RecyclerView.ViewHolder {
        public final NativeAdView adView;
        public final MediaView adMedia;

        public final TextView headlineView, bodyView, priceView, storeView, advertiserView;
        public final Button callToActionView;
        public final ImageView iconView;

        public final RatingBar starRatingView;
        public final RelativeLayout adLayout, noAdLayout;

        public NativeAdsHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            adMedia = view.findViewById(R.id.ad_media);

            headlineView = view.findViewById(R.id.ad_headline);
            bodyView = view.findViewById(R.id.ad_body);
            priceView = view.findViewById(R.id.ad_price);
            storeView = view.findViewById(R.id.ad_store);
            advertiserView = view.findViewById(R.id.ad_advertiser);

            callToActionView = view.findViewById(R.id.ad_call_to_action);
            iconView = view.findViewById(R.id.ad_icon);
            starRatingView = view.findViewById(R.id.ad_stars);
            adLayout = view.findViewById(R.id.rladView);
            noAdLayout = view.findViewById(R.id.rlNoadView);
        }
    }
}
