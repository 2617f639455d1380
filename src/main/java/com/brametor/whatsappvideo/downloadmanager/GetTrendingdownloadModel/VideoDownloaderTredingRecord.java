/*
 * Gson fills these fields from one backend row. With no setters, a record's values are fixed once
 * parsed, and a key absent from the row reads back as null.
 */
package com.brametor.whatsappvideo.downloadmanager.GetTrendingdownloadModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One meta row of a trending post, e.g. meta_key jtheme_video_url or _video_thumbnail.
 */
public class VideoDownloaderTredingRecord {

    @SerializedName("object_id")
    @Expose
    private String objectId;

    @SerializedName("post_title")
    @Expose
    private String postTitle;

    /**
     * Names which attribute meta_value carries, so readers must check this key before using the
     * value.
     */
    @SerializedName("meta_key")
    @Expose
    private String metaKey;

    @SerializedName("meta_value")
    @Expose
    private String metaValue;

    public String getObjectId() {
        return objectId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getMetaKey() {
        return metaKey;
    }

    public String getMetaValue() {
        return metaValue;
    }

}
