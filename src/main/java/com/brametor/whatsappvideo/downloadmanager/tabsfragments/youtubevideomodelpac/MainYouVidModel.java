/*
 * Gson reads a page's nextPageToken and its items array. A page without a token gives null from
 * getNextPageToken, and a missing items array leaves getItems null rather than empty.
 */
package com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the YouTube Data API's video list.
 */
public class MainYouVidModel {

    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;

    @SerializedName("items")
    @Expose
    private ArrayList<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

}
