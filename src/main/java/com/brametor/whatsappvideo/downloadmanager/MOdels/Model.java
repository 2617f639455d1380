package com.brametor.whatsappvideo.downloadmanager.MOdels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallpaper of the backend's list: the URL of its image. The wallpaper services read a saved
 * Gson list of these.
 */
public class Model {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
