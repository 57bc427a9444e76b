// Stand-in for the ad service's full-screen ad: it never serves an ad, so isLoaded() stays false
// and its listener is never called. See README "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Does nothing; the real ad throws unless its unit id was set first.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
