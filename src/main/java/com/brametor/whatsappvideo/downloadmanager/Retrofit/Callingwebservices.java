package com.brametor.whatsappvideo.downloadmanager.Retrofit;

import android.content.Context;

import com.brametor.whatsappvideo.downloadmanager.Constant;

/**
 * Reads Vimeo's player config from Constant.vimeo_base_url.
 */
public class Callingwebservices {

    private static final Callingwebservices instance = new Callingwebservices();

    public static Callingwebservices getInstance() {
        return instance;
    }

    /**
     * Answers a VimeoModel.MainVimeoModel for the video id.
     */
    public void getmyvimeimodel(Context context, String id, ResponseChecker responseChecker) {
        ApiClient.enqueue(ApiClient.api(Constant.vimeo_base_url).getVimeoConfig(id), responseChecker);
    }
}
