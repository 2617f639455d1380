package com.brametor.whatsappvideo.downloadmanager.VimeoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Vimeo's player config of one video; only the parts the app reads.
 */
public class MainVimeoModel {

    @SerializedName("video")
    @Expose
    private Video video;

    @SerializedName("request")
    @Expose
    private Request request;

    public Video getVideo() {
        return video;
    }

    public Request getRequest() {
        return request;
    }

}
