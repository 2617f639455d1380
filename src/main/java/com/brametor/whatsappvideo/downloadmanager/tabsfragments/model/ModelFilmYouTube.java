/*
 * Holds the six strings of one list row, each filled by its own setter. Getters exist only for
 * title, thumbnail and view count, so those three are what a reader of a row gets back.
 */
package com.brametor.whatsappvideo.downloadmanager.tabsfragments.model;

/**
 * One row of the YouTube tab, copied by TwoFragment from a video of the list.
 */
public class ModelFilmYouTube {

    /**
     * All six start as null, so a row built without one of the three readable setters returns null
     * from the matching getter.
     */
    private String vid_id, channel_id, title, thumnail, duration, view;

    public void setVid_id(String vid_id) {
        this.vid_id = vid_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumnail() {
        return thumnail;
    }

    public void setThumnail(String thumnail) {
        this.thumnail = thumnail;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }
}
