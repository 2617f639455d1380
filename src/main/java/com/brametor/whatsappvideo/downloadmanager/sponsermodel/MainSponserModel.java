/*
 * Gson model for a JSON object whose key "All Downloader Sponser Ads" holds a list of
 * AllDownloaderSponserAd entries.
 */
package com.brametor.whatsappvideo.downloadmanager.sponsermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainSponserModel {

    /**
     * The key contains spaces, so the annotation maps it. The field stays null when the key is
     * absent.
     */
    @SerializedName("All Downloader Sponser Ads")
    @Expose
    private ArrayList<AllDownloaderSponserAd> allDownloaderSponserAds = null;

    public ArrayList<AllDownloaderSponserAd> getAllDownloaderSponserAds() {
        return allDownloaderSponserAds;
    }

    public void setAllDownloaderSponserAds(ArrayList<AllDownloaderSponserAd> allDownloaderSponserAds) {
        this.allDownloaderSponserAds = allDownloaderSponserAds;
    }

}
