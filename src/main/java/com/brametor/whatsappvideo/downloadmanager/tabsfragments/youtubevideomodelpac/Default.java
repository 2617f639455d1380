/*
 * Gson fills url from the JSON key of the same name, and getUrl returns null when that key is
 * absent.
 */
package com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The default-size thumbnail of a video.
 */
public class Default {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

}
