package com.brametor.whatsappvideo.downloadmanager.instamodel;

/**
 * Gson model of a "node" object; the app reads none of its members.
 */
public class Node___ {

}
