/*
 * Gson data model wrapping one JSON "node" object as a Node__; the getter returns null when the
 * key is missing.
 */
package com.brametor.whatsappvideo.downloadmanager.instamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Edge__ {

    @SerializedName("node")
    @Expose
    private Node__ node;

    public Node__ getNode() {
        return node;
    }

    public void setNode(Node__ node) {
        this.node = node;
    }

}
