/*
 * Gson reads viewCount as a string, so the count keeps the JSON's text form and is null when
 * absent.
 */
package com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The view count of a video.
 */
public class Statistics {

    @SerializedName("viewCount")
    @Expose
    private String viewCount;

    public String getViewCount() {
        return viewCount;
    }

}
