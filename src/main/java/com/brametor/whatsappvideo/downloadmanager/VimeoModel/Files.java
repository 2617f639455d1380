package com.brametor.whatsappvideo.downloadmanager.VimeoModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The files of a Vimeo video; progressive holds the directly downloadable ones.
 */
public class Files {

    @SerializedName("progressive")
    @Expose
    private ArrayList<Progressive> progressive;

    public ArrayList<Progressive> getProgressive() {
        return progressive;
    }

}
