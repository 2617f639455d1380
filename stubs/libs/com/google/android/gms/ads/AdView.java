/*
 * Stand-in for Google Mobile Ads' banner view, which is not served here. No ad is served on this
 * machine: the view stays empty and a load reports onAdFailedToLoad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final AdLoader loader = new AdLoader() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        loader.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        loader.loadAd(adRequest);
    }
}
