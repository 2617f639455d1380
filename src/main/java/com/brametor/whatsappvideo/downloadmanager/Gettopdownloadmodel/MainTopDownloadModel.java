package com.brametor.whatsappvideo.downloadmanager.Gettopdownloadmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the backend's top downloads, in the order the backend sends them.
 */
public class MainTopDownloadModel {

    @SerializedName("VideoDownloaderPostedRecord")
    @Expose
    private ArrayList<VideoDownloaderPostedRecord> videoDownloaderPostedRecord;

    public ArrayList<VideoDownloaderPostedRecord> getVideoDownloaderPostedRecord() {
        return videoDownloaderPostedRecord;
    }

}
