package com.brametor.whatsappvideo.downloadmanager.VimeoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Thumbnails of a Vimeo video; base is the URL of the poster image.
 */
public class Thumbs {

    @SerializedName("base")
    @Expose
    private String base;

    public String getBase() {
        return base;
    }

}
