package com.brametor.whatsappvideo.downloadmanager.GetTrendingdownloadModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of trending posts as the backend sends them: one row per post meta, the rows of a post
 * next to each other.
 */
public class MainTrendingModel {

    @SerializedName("VideoDownloaderTredingRecord")
    @Expose
    private ArrayList<VideoDownloaderTredingRecord> videoDownloaderTredingRecord;

    public ArrayList<VideoDownloaderTredingRecord> getVideoDownloaderTredingRecord() {
        return videoDownloaderTredingRecord;
    }

}
