package com.brametor.whatsappvideo.downloadmanager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the stand-in server of stubs/server on a store the test writes and points the app at it:
 * every base URL of Constant and the JVM's HTTP proxy (which the search suggestions use).
 * <pre>
 * try (StandIn s = StandIn.start("{\"top\": [...], \"files\": {\"a.png\": \"iVBOR...\"}}")) {
 *     MainActivity a = (MainActivity) StandIn.launch();
 *     StandIn.await(() -&gt; adapter.getItemCount() &gt; 0);
 * }
 * </pre>
 * Store keys and paths: see StandInServer; "{{base}}" in the store is the server's address.
 * Do not await while a wallpaper service runs: its timer re-posts itself, so idling never ends.
 */
public class StandIn implements AutoCloseable {

    public final StandInServer server;

    private StandIn(StandInServer server) {
        this.server = server;
    }

    public static StandIn start(String storeJson) throws Exception {
        Path store = Files.createTempFile("store", ".json");
        store.toFile().deleteOnExit();
        Files.write(store, storeJson.getBytes(StandardCharsets.UTF_8));
        StandIn s = new StandIn(StandInServer.start(store, 0));
        String base = s.url("");
        Constant.base_url = base;
        Constant.vimeo_base_url = base;
        Constant.dailymotion_base_url = base;
        Constant.youtube_base_url = base;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.server.port()));
        return s;
    }

    /**
     * The absolute URL of path on the server, e.g. url("files/a.png").
     */
    public String url(String path) {
        return "http://127.0.0.1:" + server.port() + "/" + path;
    }

    @Override
    public void close() {
        server.stop();
    }

    /**
     * Starts the activity the manifest names as launcher, as the device's home screen would.
     */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Idles the main looper until condition holds; fails after 10 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
