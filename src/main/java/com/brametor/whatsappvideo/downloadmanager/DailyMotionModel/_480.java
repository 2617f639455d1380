package com.brametor.whatsappvideo.downloadmanager.DailyMotionModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One 480p stream of a Dailymotion video.
 */
public class _480 {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

}
