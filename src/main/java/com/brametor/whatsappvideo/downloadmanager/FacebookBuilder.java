package com.brametor.whatsappvideo.downloadmanager;

import org.jsoup.Jsoup;

/**
 * Builds a MyFile for a Facebook video page by fetching the page and taking its video source, the
 * HD one (hd_src) where the page has both, else the SD one (sd_src). The file is named after the
 * page's title. A page without a source leaves the file null.
 */
public class FacebookBuilder extends FileBuilder {

    private String url;
    private MyFile file;

    public FacebookBuilder(String url) {
        this.url = url;
    }

    /**
     * Null until process() has found a video source.
     */
    @Override
    public MyFile getFile() {
        return file;
    }

    @Override
    public void process() {
        String page = Downloader.download(url);

        String videoUrl = matchGroup1("hd_src\"?:\"([^\"]+)\"", page, 1);
        if (videoUrl.isEmpty()) {
            videoUrl = matchGroup1("sd_src\"?:\"([^\"]+)\"", page, 1);
        }
        if (videoUrl.isEmpty()) {
            return;
        }

        file = new MyFile();
        // Sources inside a script's JSON have their slashes escaped.
        file.setUrl(videoUrl.replace("\\/", "/"));
        file.setName(Jsoup.parse(page, url).title() + ".mp4");
    }

}
