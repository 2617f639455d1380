package com.brametor.whatsappvideo.downloadmanager.MOdels;

import android.graphics.Bitmap;

/**
 * A loaded wallpaper bitmap with a tag (the services pass "free").
 */
public class Off_Models {

    private Bitmap image;
    private String type;

    public Off_Models(Bitmap image, String type) {
        this.image = image;
        this.type = type;
    }

    public Bitmap getImage() {
        return image;
    }
}
