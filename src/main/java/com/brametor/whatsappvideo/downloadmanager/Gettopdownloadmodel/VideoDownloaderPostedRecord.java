/*
 * Gson fills these fields from the backend, and the setters let the home screen build records
 * itself. The adapter reads title, thumbnail and videoUrl for display, play, download and share. A
 * record created with no arguments has every field null; the adapter's loading footer is such a
 * record.
 */
package com.brametor.whatsappvideo.downloadmanager.Gettopdownloadmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One posted video of the backend. The home screen also builds these itself for its sliders and
 * the trending list.
 */
public class VideoDownloaderPostedRecord {

    /**
     * Held as text, so a numeric or string JSON value both fill it; any arithmetic needs parsing
     * first.
     */
    @SerializedName("count")
    @Expose
    private String count;

    /**
     * A separate key from video_url. The adapter's play, download and share actions all use
     * videoUrl, not this field.
     */
    @SerializedName("downloading_url")
    @Expose
    private String downloadingUrl;

    @SerializedName("download_post_id")
    @Expose
    private String downloadPostId;

    /**
     * Passed straight to Glide by the adapter and to MainActivity on play.
     */
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("video_url")
    @Expose
    private String videoUrl;

    /**
     * Kept as the raw string the backend sends; nothing here parses it.
     */
    @SerializedName("time_stamp")
    @Expose
    private String timeStamp;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDownloadingUrl() {
        return downloadingUrl;
    }

    public void setDownloadingUrl(String downloadingUrl) {
        this.downloadingUrl = downloadingUrl;
    }

    public String getDownloadPostId() {
        return downloadPostId;
    }

    public void setDownloadPostId(String downloadPostId) {
        this.downloadPostId = downloadPostId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

}
