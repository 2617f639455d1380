package com.brametor.whatsappvideo.downloadmanager.Retrofit;

import android.app.Activity;

import com.brametor.whatsappvideo.downloadmanager.Constant;

/**
 * Reads the YouTube Data API's video list from Constant.youtube_base_url.
 */
public class Callingwebservices_Youtube {

    private static final Callingwebservices_Youtube instance = new Callingwebservices_Youtube();

    public static Callingwebservices_Youtube getInstance() {
        return instance;
    }

    /**
     * Answers a youtubevideomodelpac.MainYouVidModel; the arguments are sent as the query
     * parameters of the same names.
     */
    public void getMyYouModel(Activity activity, String part, String chart, String pageToken, String regionCode,
                              String videoCategoryId, String maxResults, String key, ResponseChecker responseChecker) {
        ApiClient.enqueue(ApiClient.api(Constant.youtube_base_url).getYouVideos(part, chart, pageToken, regionCode,
                videoCategoryId, maxResults, key), responseChecker);
    }
}
