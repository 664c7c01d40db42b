// Stand-in for Google Mobile Ads (play-services-ads): an ad request (the app sets no targeting on it).
package com.google.android.gms.ads;

public class AdRequest {
    // The SDK's code for a request that got no ad back.
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
