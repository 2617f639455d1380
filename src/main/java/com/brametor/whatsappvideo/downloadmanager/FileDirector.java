package com.brametor.whatsappvideo.downloadmanager;

/**
 * Builds the builder's file by running its process(); the file is read from the builder after.
 */
public class FileDirector {

    public FileDirector(FileBuilder builder) {
        builder.process();
    }

}
