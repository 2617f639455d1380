/*
 * Checks the video id that YoutubeBuilder.getVideoId takes from a link: the v parameter of a watch
 * link without the parameters after it, the path of a youtu.be link, and an empty string for a
 * channel link or a non-YouTube link.
 */
package com.brametor.whatsappvideo.downloadmanager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the id rules YoutubeBuilder applies before it fetches the watch page. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeBuilderTest {

    @Test
    public void videoIdRules() {
        YoutubeBuilder builder = new YoutubeBuilder("");
        assertEquals("dQw4w9WgXcQ", builder.getVideoId("https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=5"));
        assertEquals("a-b_c1234XY", builder.getVideoId("https://youtu.be/a-b_c1234XY"));
        assertEquals("", builder.getVideoId("https://www.youtube.com/channel/abc"));
        assertEquals("", builder.getVideoId("https://vimeo.com/12345"));
    }
}
