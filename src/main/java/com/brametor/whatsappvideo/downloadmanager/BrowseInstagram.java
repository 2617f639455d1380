/*
 * Opens BrowseBeTube's browser on a fixed address instead of the "opensite" extra.
 */
package com.brametor.whatsappvideo.downloadmanager;

/**
 * The browser on instagram.com.
 */
public class BrowseInstagram extends BrowseBeTube {

    @Override
    protected String getSiteUrl() {
        return "https://www.instagram.com/";
    }
}
