// Stand-in for the ad service's banner view: an empty frame that never serves an ad, so it takes no room.
// See README "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Does nothing; the real view throws unless ad size and unit id were set first.
     */
    public void loadAd(AdRequest request) {
    }
}
