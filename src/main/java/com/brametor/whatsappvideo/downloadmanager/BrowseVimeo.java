/*
 * Opens BrowseBeTube's browser on a fixed address instead of the "opensite" extra.
 */
package com.brametor.whatsappvideo.downloadmanager;

/**
 * The browser on vimeo.com.
 */
public class BrowseVimeo extends BrowseBeTube {

    @Override
    protected String getSiteUrl() {
        return "https://vimeo.com/";
    }
}
