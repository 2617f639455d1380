/*
 * The start command's host, standing in for a device: launches the manifest's launcher activity
 * under Robolectric with the stand-in server running on a store (-Dstore, default the sample
 * store) and every base URL pointing at it, lets the network answers arrive, and writes a PNG of
 * the screen it shows (-Dpng, default target/start.png). See the README's start command.
 */
package standin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brametor.whatsappvideo.downloadmanager.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String store = new String(Files.readAllBytes(Paths.get(System.getProperty("store", "stubs/server/sample-store.json"))), StandardCharsets.UTF_8);
        try (StandIn standIn = StandIn.start(store)) {
            Activity activity = StandIn.launch();
            long end = System.currentTimeMillis() + Long.getLong("seconds", 5) * 1000;
            StandIn.await(() -> System.currentTimeMillis() > end);

            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(System.getProperty("png", "target/start.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
