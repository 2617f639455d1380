package com.brametor.whatsappvideo.downloadmanager.admodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The backend's ads under the JSON key "Latest Ads", spaces included.
 */
public class MainAdModel {

    @SerializedName("Latest Ads")
    @Expose
    private List<LatestAd> latestAds;

    public List<LatestAd> getLatestAds() {
        return latestAds;
    }

}
