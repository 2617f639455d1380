/*
 * Stand-in for Google Mobile Ads' interstitial, which is not served here. No ad is served on this
 * machine: a load reports onAdFailedToLoad, isLoaded() stays false and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends AdLoader {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
