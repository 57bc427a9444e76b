// Stand-in for the ad service's request: it carries nothing, as no ad is ever served.
// See README "Stand-ins".
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /**
         * Drops the id; the real builder keeps it for the request.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
