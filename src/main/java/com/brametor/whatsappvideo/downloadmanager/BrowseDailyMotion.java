/*
 * Opens BrowseBeTube's browser on a fixed address instead of the "opensite" extra.
 */
package com.brametor.whatsappvideo.downloadmanager;

/**
 * The browser on dailymotion.com.
 */
public class BrowseDailyMotion extends BrowseBeTube {

    @Override
    protected String getSiteUrl() {
        return "https://www.dailymotion.com/";
    }
}
