/*
 * Stand-in for Google Mobile Ads' AdSize, which is not served here.
 */
package com.google.android.gms.ads;

public class AdSize {

    /** Full screen width, height chosen by the device. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
