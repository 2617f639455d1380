/*
 * Opens BrowseBeTube's browser on a fixed address instead of the "opensite" extra.
 */
package com.brametor.whatsappvideo.downloadmanager;

/**
 * The browser on twitter.com.
 */
public class BrowseTwitter extends BrowseBeTube {

    @Override
    protected String getSiteUrl() {
        return "https://twitter.com/";
    }
}
