/*
 * Gson data model for a JSON object with a numeric "count" and an "edges" array of Edge___ items;
 * a missing "count" reads as 0 and a missing "edges" leaves the list null.
 */
package com.brametor.whatsappvideo.downloadmanager.instamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EdgeMediaPreviewLike {

    @SerializedName("count")
    @Expose
    private long count;
    @SerializedName("edges")
    @Expose
    private ArrayList<Edge___> edges = null;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public ArrayList<Edge___> getEdges() {
        return edges;
    }

    public void setEdges(ArrayList<Edge___> edges) {
        this.edges = edges;
    }

}
