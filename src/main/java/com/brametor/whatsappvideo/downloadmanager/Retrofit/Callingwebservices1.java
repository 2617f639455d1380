/*
 * Sends Dailymotion metadata requests through ApiClient's shared per-URL proxies, reached through
 * one eager singleton.
 */
package com.brametor.whatsappvideo.downloadmanager.Retrofit;

import android.content.Context;

import com.brametor.whatsappvideo.downloadmanager.Constant;

/**
 * Reads Dailymotion's player metadata from Constant.dailymotion_base_url.
 */
public class Callingwebservices1 {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final Callingwebservices1 instance = new Callingwebservices1();

    public static Callingwebservices1 getInstance() {
        return instance;
    }

    /**
     * Answers a DailyMotionModel.MainDailyModel for the video id.
     */
    public void getmydailymodel(Context context, String id, ResponseChecker responseChecker) {
        // The call is queued at once, and its answer reaches responseChecker on the main thread.
        ApiClient.enqueue(ApiClient.api(Constant.dailymotion_base_url).getDailyMetadata(id), responseChecker);
    }
}
