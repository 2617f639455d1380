/*
 * Starts the app from its launcher against a StandIn holding only three top videos, and checks
 * that the home screen comes up with its top list and search bar shown. The StandIn is closed by
 * try-with-resources even when a check fails.
 */
package com.brametor.whatsappvideo.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsTheHomeScreenWithItsTopList() throws Exception {
        // The video is empty of thumbnail on purpose, and the same record is used three times, so
        // the list fills without any image files in the store.
        String video = "{\"count\": \"3\", \"title\": \"A video\", \"video_url\": \"https://vimeo.com/1\", \"thumbnail\": \"\"}";
        try (StandIn standIn = StandIn.start("{\"top\": [" + video + "," + video + "," + video + "]}")) {
            MainActivity home = (MainActivity) StandIn.launch();
            RecyclerView top = home.findViewById(R.id.recycler_view);
            // Waits for at least three entries instead of an exact count, so the check does not
            // depend on whether a progress row is added.
            StandIn.await(() -> top.getAdapter().getItemCount() >= 3);

            assertEquals(View.VISIBLE, top.getVisibility());
            // isShown also needs every parent to be visible, so this checks that the bar is really
            // on screen and not only that it has VISIBLE set.
            assertTrue(home.findViewById(R.id.search_and_address_bar).isShown());
        }
    }
}
