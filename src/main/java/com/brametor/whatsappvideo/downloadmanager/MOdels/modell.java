package com.brametor.whatsappvideo.downloadmanager.MOdels;

import android.graphics.drawable.Drawable;

/**
 * Holds the drawable of the picked offline image.
 */
public class modell {

    private Drawable drawable;

    public modell(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
