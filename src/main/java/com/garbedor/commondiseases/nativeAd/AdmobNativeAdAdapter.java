package com.garbedor.commondiseases.nativeAd;

import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbedor.bp.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Wraps another RecyclerView.Adapter and inserts AdMob native ad items
 * at a fixed interval between its items.
 */
public class AdmobNativeAdAdapter extends RecyclerViewAdapterWrapper {

    /**
     * Read on every call instead of copied, so a later change to these params moves ad positions
     * without notifying the RecyclerView.
     */
    public final Param params;
    public static final String SMALL_LAYOUT = "small";
    public static final String MEDIUM_LAYOUT = "medium";


    public AdmobNativeAdAdapter(Param params) {
        super(params.adapter);
        this.params = params;

        // Runs once at construction. With interval 4, a 2-column grid passes and a 3-column grid
        // throws.
        if (params.spanGridLayoutManager != null) {
            // Check if ad item intervals are divisible by number of columns in GridLayoutManager
            int spanCount = params.spanGridLayoutManager.getSpanCount();
            if (params.adItemInterval % spanCount != 0) { // Not divisible
                throw new IllegalArgumentException(
                        String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", params.adItemInterval, spanCount)
                );
            }
        }

        if (params.spanGridLayoutManager != null) {
            params.spanGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Same ad test as getItemViewType; the two must stay in step or ad rows get a
                    // wrong span.
                    if ((params.isFromSingleAds ? (position == params.adItemInterval) : ((position + 1) % (params.adItemInterval + 1) == 0)))
                        return params.spanGridLayoutManager.getSpanCount(); // Ad item view takes the full row
                    return 1; // All other item views take one column
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // By default, with interval 4, ads sit at positions 4, 9, 14 (every fifth). With
        // isFromSingleAds, only the position equal to adItemInterval is an ad.
        if ((params.isFromSingleAds ? (position == params.adItemInterval) : ((position + 1) % (params.adItemInterval + 1) == 0)))
            return 900; // Unique item view type ad
        // Shifts the position back past the preceding ads. With interval 4, position 5 gives 5 -
        // 6/5 = 4, and position 3 stays 3.
        return super.getItemViewType(position - (params.isFromSingleAds ? (position > params.adItemInterval ? 1 : 0) : (position + 1) / (params.adItemInterval + 1)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        if (itemViewType == 900) {

            AdViewHolder adHolder = (AdViewHolder) holder;

            // With forceReloadAd false, a holder whose adLoaded is already set keeps its ad. By
            // default every bind starts a new request.
            if (!params.forceReloadAd && adHolder.adLoaded)
                return;

            AdLoader adLoader = new AdLoader.Builder(adHolder.adContainer.getContext(), params.adUnitId)
                    .forNativeAd(new NativeAdLoadedListener(this, adHolder))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            Log.e("admobnative", "error:" + loadAdError.getMessage());
                            // Hides the whole ad slot on failure.
                            adHolder.adContainer.setVisibility(View.GONE);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());

        } else {
            // Uses the same offset as getItemViewType, so the wrapped adapter sees its own
            // indices.
            super.onBindViewHolder(holder, position - (params.isFromSingleAds ? (position > params.adItemInterval ? 1 : 0) : (position + 1) / (params.adItemInterval + 1)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 900) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View root = inflater.inflate(params.layoutResId, parent, false);
            // layoutResId must contain a view with containerId, or addView is called on null.
            ViewGroup container = root.findViewById(params.containerId);
            // The root of this layout is cast to LinearLayout, so it must stay one.
            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_item_admob_native_ad, parent, false);
            container.addView(adView);

            return new AdViewHolder(root);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public static final boolean isValidPhoneNumber(CharSequence target) {
        // Only exactly 10 characters pass on to the Patterns.PHONE check. A null target throws.
        if (target.length() != 10) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }

    @Override
    public int getItemCount() {
        final int superItemCount = super.getItemCount();
        // adItemInterval must be nonzero because it divides here. By default, with 8 items and
        // interval 4 this adds 2 ads, giving 10 positions. With isFromSingleAds at most 1 ad is added.
        final int adItemCount = params.isFromSingleAds ? (superItemCount >= params.adItemInterval ? 1 : 0) : superItemCount / (params.adItemInterval);
        return superItemCount + adItemCount;
    }

    /**
     * Helper class to store the components of view holder of ad item view
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout adContainer;

        public boolean adLoaded;
        /**
         * findViewById leaves any of these null when the inflated layout lacks that id.
         */
        public final TemplateView customTemplateView;
        public final TemplateView smallTemplateView;
        public final TemplateView mediumTemplateView;


        public AdViewHolder(View itemView) {
            super(itemView);
            smallTemplateView = itemView.findViewById(R.id.my_templatesmall);
            customTemplateView = itemView.findViewById(R.id.my_templatecustom);
            mediumTemplateView = itemView.findViewById(R.id.my_templatemedium);

            adLoaded = false;

            adContainer = itemView.findViewById(R.id.native_ad_container);
        }
    }



    /**
     * Builder class for <code>AdmobNativeAdAdapter</code>.
     */
    public static class Builder {

        public final Param params;

        public Builder(Param params) {
            this.params = params;
        }

        public static Builder with(String adUnitId, RecyclerView.Adapter adapter, String adLayoutSize) {
            Param params = new Param();
            params.adUnitId = adUnitId;
            params.adapter = adapter;
            // Compared case-insensitively. Anything other than "small" or "medium" gives
            // layoutSize 2, and a null size throws.
            if (adLayoutSize.toLowerCase().equals(SMALL_LAYOUT)) {
                params.layoutSize = 0;
            } else if (adLayoutSize.toLowerCase().equals(MEDIUM_LAYOUT)) {
                params.layoutSize = 1;
            } else {
                params.layoutSize = 2;
            }

            // default setting
            params.adItemInterval = 4;
            params.layoutResId = R.layout.native_item_admob_native_ad_outline;
            params.containerId = R.id.ad_container;
            params.forceReloadAd = true;

            return new Builder(params);
        }

        /**
         * Sets the interval between ad's view.
         *
         * @param adItemInterval interval between ad's view in positions.
         */
        public Builder adItemInterval(int adItemInterval) {
            this.params.adItemInterval = adItemInterval;
            return this;
        }

        /**
         * Sets the interval between ad's view.
         *
         * @param adItemInterval interval between ad's view in positions.
         */
        public Builder adItemIterval(int adItemInterval) {
            // Same effect as adItemInterval.
            this.params.adItemInterval = adItemInterval;
            return this;
        }


        /**
         * Sets the layout resource of ad's container and the id of ad's container layout.
         * The default layout resource is {@link R.layout#native_item_admob_native_ad_outline}
         * The default container id is {@link R.id#ad_container}
         *
         * @param adLayoutResId      layout resource id of ad's container.
         * @param adLayoutContainerId container id of ad's layout.
         */
        public Builder adLayout(int adLayoutResId, int adLayoutContainerId) {
            params.layoutResId = adLayoutResId;
            params.containerId = adLayoutContainerId;
            return this;
        }

        /**
         * Sets the the options to force reloading an ad when the ad's view is binded.
         *
         * @param forceReloadAd Whether to enforce the reloading of an ad
         *                      when the ad's view is binded. Default to true.
         */
        public Builder forceReloadAdOnBind(boolean forceReloadAd) {
            params.forceReloadAd = forceReloadAd;
            return this;
        }

        /**
         * Sets the grid layout manager whose span lookup is adjusted for ad rows.
         * No span lookup is set unless this is called.
         *
         * @param spanGridLayoutManager the layout manager to enable span for.
         */
        public Builder enableSpanRow(GridLayoutManager spanGridLayoutManager) {
            params.spanGridLayoutManager = spanGridLayoutManager;
            return this;
        }

        /**
         * The argument sets isFromSingleAds. When it is true, only the position equal to
         * adItemInterval is treated as an ad.
         */
        public Builder isFromSingleAds(boolean adLayoutResId) {
            params.isFromSingleAds = adLayoutResId;
            return this;
        }


        /**
         * The grid divisibility check runs here and may throw. The grid manager's span lookup is
         * replaced at this point.
         */
        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(params);
        }
    }

    /**
     * Stores params of this {@link AdmobNativeAdAdapter}
     */
    public static class Param {
        public RecyclerView.Adapter adapter;
        public String adUnitId;
        public int adItemInterval;
        public int layoutResId;
        public int containerId;
        public int layoutSize;
        public boolean forceReloadAd;
        public GridLayoutManager spanGridLayoutManager;
        public boolean isFromSingleAds = false;

    }


}
