package com.brametor.whatsappvideo.downloadmanager.VimeoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request part of Vimeo's player config, holding the video files.
 */
public class Request {

    @SerializedName("files")
    @Expose
    private Files files;

    public Files getFiles() {
        return files;
    }

}
