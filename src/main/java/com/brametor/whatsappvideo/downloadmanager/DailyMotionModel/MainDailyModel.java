/*
 * Gson target with only title, poster_url and qualities mapped, so other keys in the response are
 * dropped. Any of these keys missing from the response leaves its getter returning null.
 */
package com.brametor.whatsappvideo.downloadmanager.DailyMotionModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Dailymotion's player metadata of one video; only the parts the app reads.
 */
public class MainDailyModel {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("poster_url")
    @Expose
    private String posterUrl;

    @SerializedName("qualities")
    @Expose
    private Qualities qualities;

    public String getTitle() {
        return title;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public Qualities getQualities() {
        return qualities;
    }

}
