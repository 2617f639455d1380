/*
 * Drives the app's Retrofit wrappers against a local server filled from an inline JSON store, and
 * checks the models or raw values they hand to a ResponseChecker. Each test opens StandIn in a try
 * block first, because start points every Constant base URL at that server. The test then makes
 * its calls inside the block, before close stops the server. Every call goes through call(), which
 * supplies the checker, idles the main looper until one callback has fired, and returns what it
 * got.
 */
package com.brametor.whatsappvideo.downloadmanager.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.brametor.whatsappvideo.downloadmanager.DailyMotionModel.MainDailyModel;
import com.brametor.whatsappvideo.downloadmanager.GetTrendingdownloadModel.MainTrendingModel;
import com.brametor.whatsappvideo.downloadmanager.Gettopdownloadmodel.MainTopDownloadModel;
import com.brametor.whatsappvideo.downloadmanager.StandIn;
import com.brametor.whatsappvideo.downloadmanager.VimeoModel.MainVimeoModel;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac.Item;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.youtubevideomodelpac.MainYouVidModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import retrofit2.Response;

/**
 * Robolectric supplies the main Looper that the callbacks are checked against and that
 * StandIn.await idles.
 */
@RunWith(RobolectricTestRunner.class)
public class CallingwebservicesTest {

    /**
     * Makes one call and waits for its answer; [0] holds a success, [1] a failure.
     */
    private static Object[] call(Consumer<ResponseChecker> call) {
        // Index 0 is filled by onSuccess and index 1 by onFail; the other slot stays null, so a
        // test that reads the wrong slot gets null.
        final Object[] got = new Object[2];
        call.accept(new ResponseChecker() {
            @Override
            public void onSuccess(Object o) {
                // Requires the wrapper to deliver each callback on the main thread, not on the
                // network thread.
                assertTrue(Looper.getMainLooper().isCurrentThread());
                got[0] = o;
            }

            @Override
            public void onFail(Object o) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                got[1] = o;
            }
        });
        // Callbacks posted to the main looper only run when it is idled, so await idles it in 20
        // ms steps until either slot is set, failing after 10 s.
        StandIn.await(() -> got[0] != null || got[1] != null);
        return got;
    }

    @Test
    public void backendPagesTrendingRowsAndQuotesArrive() throws Exception {
        StringBuilder top = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            top.append(i > 1 ? "," : "").append("{\"title\":\"t").append(i).append("\",\"count\":\"").append(i)
                    .append("\",\"video_url\":\"https://vimeo.com/").append(i).append("\"}");
        }
        try (StandIn s = StandIn.start("{\"top\":[" + top + "],\"trending\":[{\"object_id\":\"7\",\"post_title\":\"p\","
                + "\"meta\":{\"jtheme_video_url\":\"v\",\"_video_thumbnail\":\"{{base}}/files/a.png\"}}],"
                + "\"quotes\":[{\"object_id\":\"1\",\"post_content\":\"q\"}]}")) {
            // Asks for page 2; with twelve rows the assertions expect it to hold only the last
            // two, t11 and t12, which fits pages of ten.
            MainTopDownloadModel page2 = (MainTopDownloadModel) call(c -> Callingwebservices_TopDownload.getInstance()
                    .getMyDownloadVideo_more(null, 2, c))[0];
            assertEquals(2, page2.getVideoDownloaderPostedRecord().size());
            assertEquals("t11", page2.getVideoDownloaderPostedRecord().get(0).getTitle());
            assertEquals("https://vimeo.com/12", page2.getVideoDownloaderPostedRecord().get(1).getVideoUrl());

            // The store has one trending post, yet two records are expected: the second carries
            // the post's _video_thumbnail meta, whose {{base}} the server has replaced with its
            // own address, as s.url gives it.
            MainTrendingModel trending = (MainTrendingModel) call(c -> Callingwebservices_TopDownload.getInstance()
                    .getMyTrendingDownloadVideo(null, c))[0];
            assertEquals(2, trending.getVideoDownloaderTredingRecord().size());
            assertEquals("_video_thumbnail", trending.getVideoDownloaderTredingRecord().get(1).getMetaKey());
            assertEquals(s.url("files/a.png"), trending.getVideoDownloaderTredingRecord().get(1).getMetaValue());

            // The quotes call passes onSuccess the body as unparsed JSON text, so it is compared
            // as a string with the store's array.
            assertEquals("[{\"object_id\":\"1\",\"post_content\":\"q\"}]",
                    call(c -> Callingwebservices_TopDownload.getInstance().getMyQuotes(null, c))[0]);
        }
    }

    @Test
    public void vimeoConfigAndDailymotionMetadataAreParsed() throws Exception {
        // Entries are keyed by video id, so the vimeo entry answers id 42 and the dailymotion
        // entry answers id x9.
        try (StandIn s = StandIn.start("{\"vimeo\":{\"42\":{\"video\":{\"title\":\"V\",\"thumbs\":{\"base\":\"b\"}},"
                + "\"request\":{\"files\":{\"progressive\":[{\"url\":\"u.mp4\",\"quality\":\"720p\"}]}}}},"
                + "\"dailymotion\":{\"x9\":{\"title\":\"D\",\"poster_url\":\"p\",\"qualities\":{\"480\":[{\"url\":\"d.mp4\"}]}}}}")) {
            MainVimeoModel vimeo = (MainVimeoModel) call(c -> Callingwebservices.getInstance().getmyvimeimodel(null, "42", c))[0];
            assertEquals("V", vimeo.getVideo().getTitle());
            // The config nests the file list as request.files.progressive, a list of url and
            // quality pairs.
            assertEquals("720p", vimeo.getRequest().getFiles().getProgressive().get(0).getQuality());

            MainDailyModel daily = (MainDailyModel) call(c -> Callingwebservices1.getInstance().getmydailymodel(null, "x9", c))[0];
            assertEquals("p", daily.getPosterUrl());
            // Qualities map a label, here 480, to a list of urls, read through get480.
            assertEquals("d.mp4", daily.getQualities().get480().get(0).getUrl());
        }
    }

    @Test
    public void youtubeListIsFilteredCutAndPaged() throws Exception {
        // Holds three videos in region PK: a and c are in category 1 and b is in category 2; only
        // c has thumbnails, duration and statistics.
        try (StandIn s = StandIn.start("{\"youtube\":{\"PK\":["
                + "{\"id\":\"a\",\"snippet\":{\"categoryId\":\"1\"}},{\"id\":\"b\",\"snippet\":{\"categoryId\":\"2\"}},"
                + "{\"id\":\"c\",\"snippet\":{\"categoryId\":\"1\",\"thumbnails\":{\"default\":{\"url\":\"th\"}}},"
                + "\"contentDetails\":{\"duration\":\"PT1M\"},\"statistics\":{\"viewCount\":\"5\"}}]}}")) {
            // An empty page token asks for the first page, which is expected to hold a alone.
            MainYouVidModel first = (MainYouVidModel) call(c -> Callingwebservices_Youtube.getInstance()
                    .getMyYouModel(null, "snippet", "mostPopular", "", "PK", "1", "1", "k", c))[0];
            assertEquals("a", first.getItems().get(0).getId());
            // The first answer's next page token fetches the following page; it is expected to
            // hold c alone, so b, in category 2, is dropped and each page holds one video.
            MainYouVidModel second = (MainYouVidModel) call(c -> Callingwebservices_Youtube.getInstance()
                    .getMyYouModel(null, "snippet", "mostPopular", first.getNextPageToken(), "PK", "1", "1", "k", c))[0];
            Item item = second.getItems().get(0);
            assertEquals(1, second.getItems().size());
            assertEquals("th", item.getSnippet().getThumbnails().getDefault().getUrl());
            assertEquals("5", item.getStatistics().getViewCount());
        }
    }

    @Test
    public void httpErrorReachesOnFail() throws Exception {
        // An empty store has no vimeo entry, so the server answers the config request for id 404
        // with an HTTP error.
        try (StandIn s = StandIn.start("{}")) {
            Object[] got = call(c -> Callingwebservices.getInstance().getmyvimeimodel(null, "404", c));
            // onFail receives the Retrofit Response itself, whose code is the server's 404 status.
            assertEquals(404, ((Response<?>) got[1]).code());
        }
    }
}
