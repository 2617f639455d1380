/*
 * Stand-in for Google Mobile Ads' ad loading, which is not served here. No ad server is reachable
 * from this machine, so every load ends, on the main thread, in onAdFailedToLoad with
 * ERROR_CODE_NO_FILL, reported to the listener set at that time.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

abstract class AdLoader {

    private AdListener adListener;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
