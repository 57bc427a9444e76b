// Stand-in for the ad service's listener. No ad is ever served, so nothing calls it. See README "Stand-ins".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
