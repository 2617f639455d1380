package com.brametor.whatsappvideo.downloadmanager;

import android.net.Uri;

/**
 * Builds a MyFile for a direct link: the url is the file itself, named after its last path segment.
 */
public class GeneralFileBuilder extends FileBuilder {

    private String url;
    private MyFile file;

    public GeneralFileBuilder(String url) {
        this.url = url;
        this.file = new MyFile();
    }

    @Override
    public MyFile getFile() {
        return file;
    }

    @Override
    public void process() {
        file.setUrl(url);
        file.setName(Uri.parse(url).getLastPathSegment());
    }

}
