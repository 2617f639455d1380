/*
 * Exercises the wallpaper features under Robolectric with native graphics: the screen that lists
 * the backend's wallpapers, the toggles that pick one of four rotation services, the services'
 * timers, the boot receiver, and the offline screen that sets a gallery picture. The Wallpapers
 * shadow takes the place of WallpaperManager.setBitmap and records the last bitmap, so wallpaper()
 * can read its colour. Every image is a solid 4x4 PNG of one of the COLOURS, served by StandIn as
 * files/i.png, so a single pixel identifies it. Tests share state through SharedPreferences, the
 * services' static modeList and the shadow's static bitmap, which the instance initializer clears
 * before each test.
 */
package com.brametor.whatsappvideo.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.brametor.whatsappvideo.downloadmanager.Activities.ChangeWallpaperTime;
import com.brametor.whatsappvideo.downloadmanager.Activities.Main2Activity;
import com.brametor.whatsappvideo.downloadmanager.Activities.OfflineWallpapers;
import com.brametor.whatsappvideo.downloadmanager.MOdels.Off_Models;
import com.brametor.whatsappvideo.downloadmanager.service.Day_service;
import com.brametor.whatsappvideo.downloadmanager.service.Hour_service;
import com.brametor.whatsappvideo.downloadmanager.service.Month_service;
import com.brametor.whatsappvideo.downloadmanager.service.Week_service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperTest.Wallpapers.class)
public class WallpaperTest {

    /**
     * Colour i is the solid PNG files/i.png; none of these is 0, the value wallpaper() gives when
     * nothing is set.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Values are in milliseconds: MIN is 60,000 and DAY is 1440 minutes, 86,400,000.
     */
    private static final long MIN = 60000L, DAY = 1440 * MIN;
    private final Application app = RuntimeEnvironment.getApplication();

    {
        // home is static, so without this reset a wallpaper set by an earlier test would show
        // through wallpaper().
        Wallpapers.home = null;
    }

    /** Stands for Robolectric's WallpaperManager shadow, which names an API 36 class and fails on SDK 35. */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        static Bitmap home;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            // Keeps the bitmap whatever crop, backup flag or screen is asked for, so the offline
            // test's lock-only case, which expects 0, passes only if that path makes no setBitmap
            // call.
            home = bitmap;
            // Answers 1 as the wallpaper id; setBitmap returns a nonzero id on success.
            return 1;
        }
    }

    @Test
    public void homeButtonOpensTheWallpapersWhichAreSavedForTheServices() throws Exception {
        String video = "{\"count\": \"3\", \"title\": \"A video\", \"video_url\": \"https://vimeo.com/1\", \"thumbnail\": \"\"}";
        // The wallpapers list holds two image URLs whose {{base}} the server turns into its own
        // address, pointing at files 0.png and 1.png.
        try (StandIn s = StandIn.start("{\"top\": [" + video + "," + video + "," + video + "], " + files()
                + ", \"wallpapers\": [\"{{base}}/files/0.png\", \"{{base}}/files/1.png\"]}")) {
            Activity home = StandIn.launch();
            home.findViewById(R.id.btn_wallpaper_download).performClick();
            // The click only records an intent; building Main2Activity from that intent runs the
            // screen it would have opened.
            Activity screen = Robolectric.buildActivity(Main2Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerWallpapers);
            // The images load from the server asynchronously, so the test waits until both rows
            // exist and each ImageView has a drawable.
            StandIn.await(() -> list.getChildCount() == 2 && shown(list, 0) != null && shown(list, 1) != null);

            assertEquals(COLOURS[0], colour(shown(list, 0)));
            assertEquals(COLOURS[1], colour(shown(list, 1)));
            // The screen saves the list as a JSON array of image objects under ArrayOn/sArrayOn,
            // the same key and form that the service test below writes for the rotation services.
            assertEquals("[{\"image\":\"" + s.url("files/0.png") + "\"},{\"image\":\"" + s.url("files/1.png") + "\"}]",
                    app.getSharedPreferences("ArrayOn", 0).getString("sArrayOn", null));
            screen.findViewById(R.id.btWallpaperTime).performClick();
            assertEquals(ChangeWallpaperTime.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen.findViewById(R.id.btOfflineWallpapers).performClick();
            assertEquals(OfflineWallpapers.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void unreachableBackendIsToldAndKeepsTheSavedList() throws Exception {
        // Starting and closing at once leaves every Constant URL pointing at a port where nothing
        // listens, so the request fails.
        StandIn.start("{}").close();
        // Seeds the saved list, so the assertion below shows that a failed load keeps it rather
        // than overwriting it.
        app.getSharedPreferences("ArrayOn", 0).edit().putString("sArrayOn", "[]").commit();
        Robolectric.buildActivity(Main2Activity.class).setup();
        StandIn.await(() -> "Something is Wrong.. Check you Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", app.getSharedPreferences("ArrayOn", 0).getString("sArrayOn", null));
    }

    @Test
    public void aToggleStartsItsServiceStopsTheOthersAndIsRestored() {
        Activity screen = Robolectric.buildActivity(ChangeWallpaperTime.class).setup().get();
        ToggleButton hour = screen.findViewById(R.id.switch_Wallpaper), day = screen.findViewById(R.id.switch_WallpaperDay);
        // Turning on the hourly toggle sets the SharedH marker to CheckedH, starts Hour_service
        // and stops the other three.
        hour.performClick();
        assertEquals("CheckedH", marker("SharedH"));
        assertEquals(names("Hour_service"), services(true));
        assertEquals(names("Day_service", "Week_service", "Month_service"), services(false));

        // Checking another toggle unchecks the hourly one, removes its marker and swaps which
        // service runs.
        day.performClick();
        assertFalse(hour.isChecked());
        assertNull(marker("SharedH"));
        assertEquals("CheckedD", marker("SharedD"));
        assertEquals(names("Day_service"), services(true));
        assertEquals(names("Hour_service", "Week_service", "Month_service"), services(false));

        // Turning a toggle off writes its UnChecked marker and stops only its own service,
        // starting nothing.
        day.performClick();
        assertEquals("UnCheckedD", marker("SharedD"));
        assertEquals(names(), services(true));
        assertEquals(names("Day_service"), services(false));

        screen.findViewById(R.id.switch_WallpaperWeek).performClick();
        // Drains the started and stopped queues, so the assertions after recreation see only what
        // the new activity does.
        services(true);
        services(false);
        Activity again = Robolectric.buildActivity(ChangeWallpaperTime.class).setup().get();
        int[] toggles = {R.id.switch_Wallpaper, R.id.switch_WallpaperDay, R.id.switch_WallpaperWeek, R.id.switch_WallpaperMonth};
        for (int i = 0; i < 4; i++) {
            // Only index 2, the weekly toggle, comes back checked from the markers, and restoring
            // it starts and stops no service.
            assertEquals(i == 2, ((ToggleButton) again.findViewById(toggles[i])).isChecked());
        }
        assertEquals(names(), services(true));
        assertEquals(names(), services(false));
    }

    @Test
    public void eachServiceShowsEveryImageInTurnThenTheFirstAgain() throws Exception {
        // service, time to the first change, between the others, from the last back to the first
        Object[][] table = {{Hour_service.class, 60 * MIN, 5 * MIN, 60 * MIN}, {Day_service.class, DAY, DAY, DAY},
                {Week_service.class, 7 * DAY, 7 * DAY, 7 * DAY}, {Month_service.class, 30 * DAY, 30 * DAY, 30 * DAY}};
        // R.drawable.bg is decoded for comparison, since it is what a service shows when nothing
        // is saved.
        Bitmap bg = BitmapFactory.decodeResource(app.getResources(), R.drawable.bg);
        try (StandIn s = StandIn.start("{" + files() + "}")) {
            String saved = "[{\"image\":\"" + s.url("files/0.png") + "\"},{\"image\":\"" + s.url("files/1.png")
                    + "\"},{\"image\":\"" + s.url("files/2.png") + "\"}]";
            // Each row runs the same three phases on one service: nothing saved, an entry that
            // never loads, and three loadable images.
            for (Object[] row : table) {
                Class<? extends Service> type = ((Class<?>) row[0]).asSubclass(Service.class);
                // modeList is static, so the test reads the service's image list directly and can
                // add to it while the service runs.
                List<Off_Models> images = ReflectionHelpers.getStaticField(type, "modeList");
                app.getSharedPreferences("ArrayOn", 0).edit().clear().commit();
                // onCreate/onDestroy called directly: ServiceController idles, endless while the timer runs
                Service empty = Robolectric.buildService(type).get();
                // With no saved list, onCreate fills the list with bg alone and posts no timer.
                empty.onCreate();
                assertEquals(1, images.size());
                assertTrue(bg.sameAs(images.get(0).getImage()));
                assertFalse("no timer", timerPosted(empty));
                empty.onDestroy();

                // No image loads: the first change passes by, an image that arrives later shows at the next.
                app.getSharedPreferences("ArrayOn", 0).edit().putString("sArrayOn", "[{}]").commit();
                Service unloaded = Robolectric.buildService(type).get();
                unloaded.onCreate();
                // Records the wallpaper before the first change; it is 0 unless an earlier row
                // left a wallpaper.
                int before = wallpaper();
                // After the full first interval the timer runs, but with no image the wallpaper
                // stays as it was.
                assertEquals(type + " nothing to show", before, tick((long) row[1]));
                Bitmap late = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                late.eraseColor(COLOURS[0]);
                // Adds the late image to the shared list as if it had loaded.
                images.add(new Off_Models(late, "free"));
                // The late image shows after the last-to-first interval, for example 60 more
                // minutes for Hour_service.
                assertEquals(COLOURS[0], tick((long) row[3]));
                unloaded.onDestroy();

                app.getSharedPreferences("ArrayOn", 0).edit().putString("sArrayOn", saved).commit();
                Service service = Robolectric.buildService(type).get();
                service.onCreate();
                long end = System.currentTimeMillis() + 10000;
                // Uses runOneTask rather than idle because the timer re-posts itself; the loop
                // runs tasks one by one, pausing 1 ms between them, until three images have loaded
                // or 10 s have passed.
                while (images.size() < 3) {
                    assertTrue("images loaded", System.currentTimeMillis() < end);
                    shadowOf(Looper.getMainLooper()).runOneTask();
                    Thread.sleep(1);
                }
                List<Integer> shown = new ArrayList<>();
                int last = wallpaper();
                // Four gaps cover the first change, the two changes between images, and the return
                // from the last image to the first, so three images come round to the first again.
                for (long gap : new long[] {(long) row[1], (long) row[2], (long) row[2], (long) row[3]}) {
                    // One second before each change the wallpaper is unchanged; for example
                    // Hour_service still shows the old image at 59 minutes and changes at 60, then
                    // at 4 min 59 s and 5 min.
                    assertEquals(type + " early", last, tick(gap - 1000));
                    shown.add(last = tick(1000));
                }
                // The order is not fixed; the test only requires that the first three changes show
                // each colour once.
                assertEquals(type.getName(), new HashSet<>(Arrays.asList(COLOURS[0], COLOURS[1], COLOURS[2])), new HashSet<>(shown.subList(0, 3)));
                assertEquals(shown.get(0), shown.get(3));
                service.onDestroy();
                // onDestroy must take the timer's runnable off the handler.
                assertFalse("timer stopped", timerPosted(service));
            }
        }
    }

    /**
     * Whether the service's own timer is posted; other tests' timers may post to the looper too.
     */
    static boolean timerPosted(Service service) {
        // Reads customHandler and updateTimerThread by reflection; hasCallbacks checks for that
        // one runnable, so other tasks on the looper don't count.
        Handler handler = ReflectionHelpers.getField(service, "customHandler");
        return handler.hasCallbacks(ReflectionHelpers.getField(service, "updateTimerThread"));
    }

    @Test
    public void bootStartsTheServiceWhoseMarkerIsSet() {
        // An UnCheckedD marker starts nothing at boot.
        app.getSharedPreferences("SharedD", 0).edit().putString("checked", "UnCheckedD").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the broadcast to the app's boot receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(names(), services(true));

        // With the weekly marker set to CheckedW, boot starts Week_service alone, even though the
        // daily marker is still UnCheckedD.
        app.getSharedPreferences("SharedW", 0).edit().putString("checked", "CheckedW").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(names("Week_service"), services(true));
    }

    @Test
    public void offlineImageGoesToTheWallpaperTheLockScreenOrBoth() throws Exception {
        // Registers Gallery under the authority "gallery", which the URIs built in pick point at.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        OfflineWallpapers screen = Robolectric.buildActivity(OfflineWallpapers.class).setup().get();
        int[] buttons = {R.id.btAsWallpaper, R.id.btAsLockScreen, R.id.btForBoth};
        // With no image picked, each of the three buttons shows the same toast, one more toast per
        // click.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Please Select an Image", ShadowToast.getTextOfLatestToast());
        }

        pick(screen, "pictures", COLOURS[0], Activity.RESULT_OK);
        // A cancelled pick returns no data, so the image from the earlier pick stays selected.
        pick(screen, "pictures", COLOURS[1], Activity.RESULT_CANCELED);
        // Lock screen only stores the image, as a Base64 PNG under Offline/Offline, and leaves
        // wallpaper() at 0 because setBitmap is never called.
        screen.findViewById(R.id.btAsLockScreen).performClick();
        assertEquals(COLOURS[0], stored());
        assertEquals(0, wallpaper());
        screen.findViewById(R.id.btAsWallpaper).performClick();
        assertEquals(COLOURS[0], wallpaper());

        pick(screen, "pictures", COLOURS[1], Activity.RESULT_OK);
        // Both stores the new image and also sets it as the wallpaper.
        screen.findViewById(R.id.btForBoth).performClick();
        assertEquals(COLOURS[1], stored());
        assertEquals(COLOURS[1], wallpaper());

        // A provider that gives no file path: the picture still shows and is set.
        pick(screen, "cloud", COLOURS[2], Activity.RESULT_OK);
        screen.findViewById(R.id.btAsWallpaper).performClick();
        assertEquals(COLOURS[2], wallpaper());
    }

    /** Answers the gallery's pick through onActivityResult with a content URI of a PNG of colour in folder. */
    private static void pick(Activity screen, String folder, int colour, int result) {
        Uri uri = Uri.parse("content://gallery/" + folder + "/" + colour + ".png");
        // Makes openInputStream on that URI return the PNG bytes of the colour.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png(colour)));
        screen.findViewById(R.id.btGallery).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Only an OK result carries the URI; a cancelled result carries no intent.
        shadowOf(screen).receiveResult(asked.intent, result, result == Activity.RESULT_OK ? new Intent().setData(uri) : null);
        ImageView image = screen.findViewById(R.id.galleryImage);
        // For a cancelled pick the condition holds at once; otherwise it waits until the ImageView
        // shows the picked colour.
        StandIn.await(() -> result != Activity.RESULT_OK || image.getDrawable() != null && colour(image.getDrawable()) == colour);
    }

    /** The gallery's index: answers each picture's path as its _data column, and a cloud picture's not. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // A cloud URI gets only a _display_name column, so no _data path can be read from it;
            // other URIs get _data.
            MatrixCursor cursor = new MatrixCursor(new String[] {uri.getPath().startsWith("/cloud") ? "_display_name" : "_data"});
            // The single row's value is the URI's path under /sdcard, for example
            // /sdcard/pictures/-65536.png.
            cursor.addRow(new Object[] {"/sdcard" + uri.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** Advances the clock by ms and runs one task of the main looper; answers the wallpaper's colour. */
    private int tick(long ms) {
        // The service timer is posted with a delay, so the clock must pass it; runOneTask then
        // runs a single task, so a self-reposting timer fires at most once per tick.
        ShadowSystemClock.advanceBy(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).runOneTask();
        return wallpaper();
    }

    private int wallpaper() {
        // Returns 0 when nothing has been set; pixel (0,0) is enough because each image is one
        // solid colour.
        return Wallpapers.home == null ? 0 : Wallpapers.home.getPixel(0, 0);
    }

    private int stored() {
        // Decodes the image the offline screen stored as Base64 text under Offline/Offline and
        // returns its corner pixel.
        byte[] png = Base64.decode(app.getSharedPreferences("Offline", 0).getString("Offline", ""), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
    }

    private String marker(String prefs) {
        // Each toggle's state is a "checked" string in its own preferences file, such as SharedH,
        // SharedD or SharedW.
        return app.getSharedPreferences(prefs, 0).getString("checked", null);
    }

    private static Set<String> names(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    /** The simple names of the services started (or stopped) since the last call. */
    private Set<String> services(boolean started) {
        Set<String> names = new HashSet<>();
        // Each getNext call removes the intent it returns, so the loop empties the queue and a
        // second call sees only later starts or stops.
        for (Intent i; (i = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService()) != null; ) {
            // The greedy pattern drops everything up to the last dot, so ...service.Hour_service
            // becomes Hour_service.
            names.add(i.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    private static Drawable shown(RecyclerView list, int row) {
        // Returns null until the row's image has loaded.
        return ((ImageView) list.getChildAt(row).findViewById(R.id.wallpaperImage)).getDrawable();
    }

    private static int colour(Drawable d) {
        // Drawing the drawable into a 1x1 bitmap scales it down, which keeps a solid image's
        // colour.
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Rect bounds = d.copyBounds();
        d.setBounds(0, 0, 1, 1);
        d.draw(new Canvas(b));
        // Restores the old bounds, so the drawable shown in the view is left as it was.
        d.setBounds(bounds);
        return b.getPixel(0, 0);
    }

    private static byte[] png(int colour) {
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so decoding gives back the exact colour, and the quality argument has
        // no effect on it.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The store's "files": a solid PNG of COLOURS[i] as i.png. */
    private static String files() {
        // For three colours this yields "files": {"0.png": ..., "1.png": ..., "2.png": ...}, each
        // value a Base64 PNG; the qualified java.util.Base64 is needed because android.util.Base64
        // is imported.
        StringBuilder json = new StringBuilder("\"files\": {");
        for (int i = 0; i < COLOURS.length; i++) {
            json.append(i > 0 ? ", " : "").append("\"").append(i).append(".png\": \"")
                    .append(java.util.Base64.getEncoder().encodeToString(png(COLOURS[i]))).append("\"");
        }
        return json.append("}").toString();
    }
}
