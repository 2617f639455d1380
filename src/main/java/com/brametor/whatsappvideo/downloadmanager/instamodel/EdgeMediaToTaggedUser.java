/*
 * Gson data model for a JSON "edges" array typed as Object, so Gson fills it with generic maps,
 * lists, strings or numbers; null when absent.
 */
package com.brametor.whatsappvideo.downloadmanager.instamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EdgeMediaToTaggedUser {

    @SerializedName("edges")
    @Expose
    private ArrayList<Object> edges = null;

    public ArrayList<Object> getEdges() {
        return edges;
    }

    public void setEdges(ArrayList<Object> edges) {
        this.edges = edges;
    }

}
