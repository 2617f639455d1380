package com.brametor.whatsappvideo.downloadmanager;

/**
 * Values shared between screens, and the base URLs of the servers the app reads. Runs and tests
 * point the base URLs at the stand-in server of stubs/.
 */
public class Constant {

    /**
     * The address Main3Activity opens; the home screen sets it before starting that screen.
     */
    public static String google_query_url = "";

    /**
     * TinyDB key of the bookmarked URLs.
     */
    public static final String bookmarkslist = "bookmarkslist";

    /**
     * The app's own backend: top downloads, trending posts, ads, sponsors, wallpapers, quotes.
     */
    public static String base_url = "http://backend.videodownloader.example/";

    public static String vimeo_base_url = "https://player.vimeo.com/";

    public static String dailymotion_base_url = "https://www.dailymotion.com/";

    public static String youtube_base_url = "https://www.googleapis.com/";
}
