/*
 * Ties the visibility of NewsActivity's banner container to the banner's load result: a failed
 * load sets the container to GONE, so it takes no space, and a successful load makes it visible.
 */
package com.garbedor.commondiseases.MoreActivity;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class NewsAdListener extends AdListener {
	public final NewsActivity activity;

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		super.onAdFailedToLoad(loadAdError);
		activity.adContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.adContainer.setVisibility(View.VISIBLE);
	}

	public NewsAdListener(NewsActivity newsActivity) {
		this.activity = newsActivity;
	}
}
