// Stand-in for Google Mobile Ads (play-services-ads): the request settings, held as given.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

/**
 * Keeps only test device ids and exposes no getter, unlike the SDK.
 */
public class RequestConfiguration {
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private List<String> testDeviceIds = Collections.emptyList();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
