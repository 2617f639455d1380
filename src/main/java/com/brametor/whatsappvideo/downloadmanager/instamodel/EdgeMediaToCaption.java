/*
 * Gson data model wrapping a JSON "edges" array of Edge_ items; the getter returns null, not an
 * empty list, when the key is absent.
 */
package com.brametor.whatsappvideo.downloadmanager.instamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EdgeMediaToCaption {

    @SerializedName("edges")
    @Expose
    private ArrayList<Edge_> edges = null;

    public ArrayList<Edge_> getEdges() {
        return edges;
    }

    public void setEdges(ArrayList<Edge_> edges) {
        this.edges = edges;
    }

}
