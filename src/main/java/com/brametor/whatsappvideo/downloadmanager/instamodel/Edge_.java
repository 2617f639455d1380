/*
 * Gson data model wrapping one JSON "node" object as a Node_; the getter returns null when the key
 * is missing.
 */
package com.brametor.whatsappvideo.downloadmanager.instamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Edge_ {

    @SerializedName("node")
    @Expose
    private Node_ node;

    public Node_ getNode() {
        return node;
    }

    public void setNode(Node_ node) {
        this.node = node;
    }

}
