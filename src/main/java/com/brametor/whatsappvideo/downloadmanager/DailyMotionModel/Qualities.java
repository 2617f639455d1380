/*
 * Maps each resolution key of the response to a list of stream entries, each holding one url. A
 * resolution can carry several entries, so callers pick one and must null-check a list before
 * reading it.
 */
package com.brametor.whatsappvideo.downloadmanager.DailyMotionModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The streams of a Dailymotion video by resolution; a list is null when its key is absent.
 */
public class Qualities {

    @SerializedName("144")
    @Expose
    private ArrayList<_144> q144;

    @SerializedName("240")
    @Expose
    private ArrayList<_240> q240;

    @SerializedName("380")
    @Expose
    private ArrayList<_380> q380;

    @SerializedName("480")
    @Expose
    private ArrayList<_480> q480;

    @SerializedName("720")
    @Expose
    private ArrayList<_720> q720;

    @SerializedName("1080")
    @Expose
    private ArrayList<_1080> q1080;

    public ArrayList<_144> get144() {
        return q144;
    }

    public ArrayList<_240> get240() {
        return q240;
    }

    public ArrayList<_380> get380() {
        return q380;
    }

    public ArrayList<_480> get480() {
        return q480;
    }

    public ArrayList<_720> get720() {
        return q720;
    }

    public ArrayList<_1080> get1080() {
        return q1080;
    }

}
