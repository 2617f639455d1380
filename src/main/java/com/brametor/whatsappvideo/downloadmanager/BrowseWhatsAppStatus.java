package com.brametor.whatsappvideo.downloadmanager;

import android.os.Environment;

import java.io.File;

/**
 * The saved-files list for WhatsApp's status folder, WhatsApp/Media/.Statuses under external storage.
 */
public class BrowseWhatsAppStatus extends MySavedFiles {

    @Override
    protected File getFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

}
