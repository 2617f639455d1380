/*
 * Gson fills title and thumbs from the video part of Vimeo's player config; either one stays null
 * when its key is missing.
 */
package com.brametor.whatsappvideo.downloadmanager.VimeoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Title and thumbnails of a Vimeo video.
 */
public class Video {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("thumbs")
    @Expose
    private Thumbs thumbs;

    public String getTitle() {
        return title;
    }

    public Thumbs getThumbs() {
        return thumbs;
    }

}
