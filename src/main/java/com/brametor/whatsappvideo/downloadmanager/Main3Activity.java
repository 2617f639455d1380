package com.brametor.whatsappvideo.downloadmanager;

/**
 * The browser on Constant.google_query_url, which the home screen sets before starting it.
 */
public class Main3Activity extends BrowseBeTube {

    @Override
    protected String getSiteUrl() {
        return Constant.google_query_url;
    }
}
