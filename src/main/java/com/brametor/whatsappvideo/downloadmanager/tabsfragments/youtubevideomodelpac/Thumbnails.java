package com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The thumbnails of a video; the app reads the default size only.
 */
public class Thumbnails {

    @SerializedName("default")
    @Expose
    private Default defaultThumbnail;

    public Default getDefault() {
        return defaultThumbnail;
    }

}
