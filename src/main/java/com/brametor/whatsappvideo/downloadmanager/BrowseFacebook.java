/*
 * Opens BrowseBeTube's browser on a fixed address instead of the "opensite" extra.
 */
package com.brametor.whatsappvideo.downloadmanager;

/**
 * The browser on facebook.com.
 */
public class BrowseFacebook extends BrowseBeTube {

    @Override
    protected String getSiteUrl() {
        return "https://www.facebook.com/";
    }
}
