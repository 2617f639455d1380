/*
 * Robolectric tests run each download job from the screen a user starts on, through its dialog or
 * form, up to the request handed to the system DownloadManager. Each request is checked by its
 * URI, its destination file under Download/UltraVideoDownloaderPro and its notification
 * visibility. Every test starts its own StandIn with the JSON or Base64-encoded files it needs, in
 * try-with-resources, so the server closes even when an assertion fails. save taps a top-list row
 * and picks a quality, download types a link into ManualDownloadByLink, follow starts the screen
 * asked for last, and write makes empty files in a folder. The last test checks that a page which
 * cannot be fetched yields an empty string and no file.
 */
package com.brametor.whatsappvideo.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Issue 5's jobs 1-5, each from its start, and the fault rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * The shadow of the app's DownloadManager records every enqueued request, so tests read the
     * requests back by index.
     */
    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Activity.DOWNLOAD_SERVICE));
    }

    /** Ids count from 0 in each test, so the last request's id is the count less one. */
    private static DownloadManager.Request lastRequest() {
        return downloads().getRequest(downloads().getRequestCount() - 1);
    }

    /**
     * The destination is matched only by its path ending, so the test does not fix the storage
     * root above Download.
     */
    private static void assertRequest(String url, String name, DownloadManager.Request request) {
        assertEquals(url, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/UltraVideoDownloaderPro/" + name));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE, shadowOf(request).getNotificationVisibility());
    }

    /** Starts the activity from last started, which must be next. */
    private static Activity follow(Activity from, Class<? extends Activity> next) {
        // Removes the intent from the shadow's queue, so a second call sees only a newer start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Clicks the top-list row's download view, picks quality in the dialog and saves. */
    private static DownloadManager.Request save(MainActivity home, int row, int quality) {
        // Rows appear after the server answers, so the test waits for the requested row's holder
        // before clicking.
        RecyclerView top = home.findViewById(R.id.recycler_view);
        StandIn.await(() -> top.findViewHolderForAdapterPosition(row) != null);
        // The latest dialog is remembered so the wait can tell when the quality dialog has opened;
        // without it, an older dialog would pass the check.
        Dialog before = ShadowDialog.getLatestDialog();
        top.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_download).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(quality);
        // The count is taken before saving so the wait sees the new request. mDownloadReference
        // must equal that old count, because ids count from 0; with no earlier request the new id
        // is 0.
        int count = downloads().getRequestCount();
        dialog.findViewById(R.id.img_save).performClick();
        StandIn.await(() -> downloads().getRequestCount() > count);
        assertEquals(count, home.mDownloadReference);
        return lastRequest();
    }

    /** The launcher's top list, of three rows as its slider reads three. */
    private static String top(String first, String second) {
        String row = "{\"title\":\"t\",\"thumbnail\":\"\",\"video_url\":\"";
        // Row 1 gets first and rows 2 and 3 both get second, so top("a", "b") gives the rows a, b,
        // b.
        return "\"top\":[" + row + first + "\"}," + row + second + "\"}," + row + second + "\"}]";
    }

    /**
     * Every row plays the same Vimeo video, for tests that only need the home screen to load.
     */
    private static final String TOP = top("https://vimeo.com/1", "https://vimeo.com/1");

    private static String file(String name, String text) {
        // Each file travels Base64-encoded inside the JSON, so HTML full of quotes and backslashes
        // needs no JSON escaping; the name becomes the file's key under files.
        return "\"" + name + "\":\"" + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "\"";
    }

    @Test
    public void job1TopListRowDownloadsThePickedQualityAndReportsCompletion() throws Exception {
        StringBuilder qualities = new StringBuilder();
        for (String q : new String[]{"144", "240", "380", "480", "720", "1080"}) {
            // Six keys, each with one URL under {{base}}; the comma is left off before 144, the
            // first, so the JSON object stays valid.
            qualities.append(q.equals("144") ? "" : ",").append("\"").append(q).append("\":[{\"url\":\"{{base}}/d").append(q).append(".mp4\"}]");
        }
        try (StandIn s = StandIn.start("{" + top("http://www.dailymotion.com/video/x7tgad0", "https://vimeo.com/76979871") + ","
                + "\"dailymotion\":{\"x7tgad0\":{\"title\":\"Daily clip\",\"poster_url\":\"\",\"qualities\":{" + qualities + "}}},"
                + "\"vimeo\":{\"76979871\":{\"video\":{\"title\":\"Vimeo clip\",\"thumbs\":{\"base\":\"\"}},\"request\":{\"files\":"
                + "{\"progressive\":[{\"url\":\"{{base}}/v360.mp4\",\"quality\":\"360p\"},{\"url\":\"{{base}}/v720.mp4\",\"quality\":\"720p\"}]}}}}}")) {
            MainActivity home = (MainActivity) StandIn.launch();

            // The Dailymotion row is at position 0, and spinner position 3 gives the 480 file,
            // saved under the video's title.
            assertRequest(s.url("d480.mp4"), "Daily clip", save(home, 0, 3));
            DownloadManager.Request vimeo = save(home, 1, 1);
            assertRequest(s.url("v360.mp4"), "Vimeo clip", vimeo);

            // Marking the Vimeo request successful and broadcasting completion with the id the app
            // holds must bring up the completion toast.
            shadowOf(vimeo).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, home.mDownloadReference));
            StandIn.await(() -> "Downloading Successfully Completed".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** Download by link: types link, presses Download and waits for the task's toast. */
    private static void download(ManualDownloadByLink screen, String link) {
        // Counting toasts first lets the wait end on the toast this download shows, whatever its
        // text.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) screen.findViewById(R.id.edit_link)).setText(link);
        screen.findViewById(R.id.btn_download).performClick();
        StandIn.await(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void job2FacebookPageGivesItsHdVideoOrNotSupportable() throws Exception {
        // Two pages: one whose script holds sd_src and hd_src, and one with no video source.
        try (StandIn s = StandIn.start("{\"files\":{"
                + file("facebook_video.html", "<html><head><title>Cat</title></head><script>{\"sd_src\":\"http:\\/\\/v.test\\/sd.mp4\","
                + "\"hd_src\":\"http:\\/\\/v.test\\/hd.mp4\"}</script></html>") + ","
                + file("facebook_text.html", "<html><head><title>Text</title></head></html>") + "}}")) {
            ManualDownloadByLink screen = Robolectric.setupActivity(ManualDownloadByLink.class);

            download(screen, s.url("files/facebook_video.html"));
            // The HD source is chosen over SD with its escaped slashes undone, and the file is
            // named from the page title plus .mp4.
            assertRequest("http://v.test/hd.mp4", "Cat.mp4", lastRequest());

            download(screen, s.url("files/facebook_text.html"));
            // A page with no video source shows Not supportable and enqueues nothing, so the
            // request count stays at 1.
            assertEquals("Not supportable", ShadowToast.getTextOfLatestToast());
            assertEquals(1, downloads().getRequestCount());
        }
    }

    @Test
    public void job3OverflowMenuDownloadByLinkEnqueuesTheLink() throws Exception {
        try (StandIn s = StandIn.start("{" + TOP + "}")) {
            MainActivity home = (MainActivity) StandIn.launch();
            home.findViewById(R.id.nav__more_menu).performClick();
            ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (int i = 0; i < menu.getCount(); i++) {
                if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == R.id.nav_Url) {
                    // Picks the download-by-link entry out of the popup by its id.
                    menu.performItemClick(null, i, i);
                }
            }
            ManualDownloadByLink screen = (ManualDownloadByLink) follow(home, ManualDownloadByLink.class);

            // Pressing Download with the field empty shows the invalid URL toast and makes no
            // request.
            screen.findViewById(R.id.btn_download).performClick();
            assertEquals("Invalid/Empty URL", ShadowToast.getTextOfLatestToast());
            assertEquals(0, downloads().getRequestCount());

            download(screen, "http://v.test/media/clip.mp4?dl=1");
            // A direct link is enqueued exactly as typed, query included, and the file is named
            // from its last path segment without the query.
            assertRequest("http://v.test/media/clip.mp4?dl=1", "clip.mp4", lastRequest());
        }
    }

    /**
     * mkdirs tolerates a folder that already exists, and createNewFile leaves an existing file
     * untouched.
     */
    private static File write(File folder, String... names) throws Exception {
        folder.mkdirs();
        for (String name : names) {
            new File(folder, name).createNewFile();
        }
        return folder;
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.list_files);
    }

    @Test
    public void job4SavedFilesAreListedAndOpenedAndAnEmptyFolderSaysSo() throws Exception {
        // Two videos and a hidden .nomedia file, with a sub folder added below; the list must
        // leave out the last two.
        File folder = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "UltraVideoDownloaderPro"), "b.mp4", "a.mp4", ".nomedia");
        new File(folder, "sub").mkdir();
        try (StandIn s = StandIn.start("{" + TOP + "}")) {
            MainActivity home = (MainActivity) StandIn.launch();
            home.findViewById(R.id.nav_downloads).performClick();
            MySavedFiles saved = (MySavedFiles) follow(home, MySavedFiles.class);

            // Two rows, and a.mp4 must come first although b.mp4 was created first.
            assertEquals(2, list(saved).getCount());
            assertEquals("a.mp4", list(saved).getItemAtPosition(0));
            // Position 1 is b.mp4, and the tap must open that file's URI with ACTION_VIEW.
            list(saved).performItemClick(null, 1, 1);
            Intent open = shadowOf(saved).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(Uri.fromFile(new File(folder, "b.mp4")), open.getData());

            // The files and the sub folder, which is empty, are deleted, and a fresh screen must
            // then show no rows and its empty-text view.
            for (File f : folder.listFiles()) {
                f.delete();
            }
            MySavedFiles empty = Robolectric.setupActivity(MySavedFiles.class);
            assertEquals(0, list(empty).getCount());
            assertEquals(View.VISIBLE, empty.findViewById(R.id.text_empty).getVisibility());
        }
    }

    @Test
    public void job5WhatsAppStatusesAreListed() throws Exception {
        // The statuses folder is the hidden .Statuses folder under WhatsApp/Media in external
        // storage.
        write(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"), "s1.jpg", "s2.mp4");
        try (StandIn s = StandIn.start("{" + TOP + "}")) {
            MainActivity home = (MainActivity) StandIn.launch();
            home.findViewById(R.id.btn_browseWP).performClick();
            Activity statuses = follow(home, BrowseWhatsAppStatus.class);

            // Both the image and the video are listed, the mp4 second.
            assertEquals(2, list(statuses).getCount());
            assertEquals("s2.mp4", list(statuses).getItemAtPosition(1));
        }
    }

    /** A page that cannot be fetched is text "" to the builders, so it gives no file either. */
    @Test
    public void pageThatCannotBeFetchedGivesNoFile() throws Exception {
        try (StandIn s = StandIn.start("{}")) {
            // Fetching a file the server does not hold gives an empty string, not null or an
            // exception.
            assertEquals("", Downloader.download(s.url("files/facebook_gone.html")));
            FacebookBuilder builder = new FacebookBuilder(s.url("files/facebook_gone.html"));
            // FileDirector is built only to run the builder; with an empty page the builder's
            // getFile must stay null.
            new FileDirector(builder);
            assertNull(builder.getFile());
        }
    }
}
