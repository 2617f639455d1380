package com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The duration of a video, ISO 8601 (e.g. PT4M13S).
 */
public class ContentDetails {

    @SerializedName("duration")
    @Expose
    private String duration;

    public String getDuration() {
        return duration;
    }

}
