/*
 * Gson fills categoryId, title and the nested thumbnails object from a video's snippet JSON. All
 * three stay null when their keys are absent, and categoryId is kept as the text the JSON gives.
 */
package com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Category, title and thumbnails of a video.
 */
public class Snippet {

    @SerializedName("categoryId")
    @Expose
    private String categoryId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

}
