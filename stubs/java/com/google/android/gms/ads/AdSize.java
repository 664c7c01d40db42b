// Stand-in for Google Mobile Ads (play-services-ads): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // No ad ever fills the banner here, so it keeps the standard banner height.
        return new AdSize(width, 50);
    }
}
