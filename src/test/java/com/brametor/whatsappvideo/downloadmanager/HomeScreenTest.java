/*
 * Drives each job of the home screen through Robolectric against the JSON store built by store(),
 * which StandIn serves and whose addresses the tests compare through standIn.url. launch starts
 * the screen for every test and waits until both lists hold their first page, then close shuts the
 * StandIn down. Helpers read back what the screen did: started reduces the next started intent to
 * one string, titles and items flatten list contents, and row, download, menu and listDialog carry
 * out taps and wait for their results. The last three tests start their own MainActivity to cover
 * short lists, thread cleanup on destroy, and the app, game and site buttons.
 */
package com.brametor.whatsappvideo.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.brametor.whatsappvideo.downloadmanager.Gettopdownloadmodel.VideoDownloaderPostedRecord;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.TwoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.IntFunction;
import java.util.function.Predicate;

/**
 * The home screen's jobs, each from the launcher on the store below: 25 top records (counts
 * scrambled, the last one unparsable), 12 trending posts whose meta rows come in three orders, one
 * Vimeo (id 3) and one Dailymotion (id x4) video, an ad, YouTube items and suggestions.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Content stored as files/ad.png. job7 waits until the ad dialog's image holds a drawable
     * built from it.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    StandIn standIn;
    MainActivity home;
    RecyclerView top, trend;

    /**
     * Single quotes keep the JSON readable inside Java strings and are all turned into double
     * quotes at the end. {{base}} marks addresses inside the store; the tests expect them back as
     * standIn.url of the same path.
     */
    static String store() {
        StringBuilder top = new StringBuilder(), trend = new StringBuilder(), daily = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            // Counts are i*7%31, so pages come back out of order: i=4 gives 28 and i=9 gives
            // 63%31=1. Record 25 gets "n/a" so the third page carries an unparsable count. Odd ids
            // point to vimeo.com/i and even ids to dailymotion.com/video/xi.
            top.append(i > 1 ? "," : "").append("{'count':'").append(i == 25 ? "n/a" : "" + i * 7 % 31).append("','title':'t").append(i)
                    .append("','thumbnail':'{{base}}/files/t").append(i).append(".png','video_url':'")
                    .append(i % 2 == 1 ? "https://vimeo.com/" : "http://www.dailymotion.com/video/x").append(i).append("'}");
        }
        for (int i = 1; i <= 12; i++) {
            // The three meta fields of a trending post are built once and then joined in an order
            // chosen by i%3, so any parser that relies on field order fails on one of the orders.
            String u = "'jtheme_video_url':'https://vimeo.com/p" + i + "'", t = "'_video_thumbnail':'{{base}}/files/p" + i + ".png'", v = "'_views':'1'";
            // i%3==0 gives url, thumbnail, views; 1 gives views, url, thumbnail; 2 gives
            // thumbnail, views, url.
            trend.append(i > 1 ? "," : "").append("{'object_id':'").append(i).append("','post_title':'post").append(i).append("','meta':{")
                    .append(i % 3 == 0 ? u + "," + t + "," + v : i % 3 == 1 ? v + "," + u + "," + t : t + "," + v + "," + u).append("}}");
        }
        for (String q : new String[]{"144", "240", "380", "480", "720", "1080"}) {
            // Only the first quality, 144, is written without a leading comma, which keeps the
            // object valid. Each quality maps to a list holding one mp4 address.
            daily.append(q.equals("144") ? "" : ",").append("'").append(q).append("':[{'url':'{{base}}/files/d").append(q).append(".mp4'}]");
        }
        // Vimeo id 3 lists its progressive files as 360p mp4, then a 1080p m3u8, then 720p mp4.
        // job6 checks which of these reach the quality spinner.
        return ("{'top':[" + top + "],'trending':[" + trend + "],"
                + "'vimeo':{'3':{'video':{'title':'Vimeo three','thumbs':{'base':'b'}},'request':{'files':{'progressive':["
                + "{'url':'{{base}}/files/v360.mp4','quality':'360p'},{'url':'{{base}}/files/v.m3u8','quality':'1080p'},"
                + "{'url':'{{base}}/files/v720.mp4','quality':'720p'}]}}}},"
                + "'dailymotion':{'x4':{'title':'Daily four','poster_url':'p','qualities':{" + daily + "}}},"
                + "'ads':[{'image_url':'{{base}}/files/ad.png','url':'com.example.ad'}],'files':{'ad.png':'" + PNG + "'},"
                + "'suggestions':['CAT videos','car race','dog show'],'youtube':{'PK':[" + yt("Film one", "1", "1520") + ","
                + yt("Song", "10", "99") + "," + yt("Film two", "1", "870") + "]}}").replace('\'', '"');
    }

    /**
     * Builds one YouTube item whose id and title are both the given title. categoryId and
     * viewCount are the values the YouTube tab test filters on and shows.
     */
    static String yt(String title, String category, String views) {
        return "{'id':'" + title + "','snippet':{'categoryId':'" + category + "','title':'" + title
                + "','thumbnails':{'default':{'url':'u'}}},'contentDetails':{'duration':'PT1M'},'statistics':{'viewCount':'" + views + "'}}";
    }

    @Before
    public void launch() throws Exception {
        // Each test starts a fresh StandIn over the full store, and close shuts it down after the
        // test.
        standIn = StandIn.start(store());
        home = (MainActivity) StandIn.launch();
        top = home.findViewById(R.id.recycler_view);
        trend = home.findViewById(R.id.recycler_view_trend);
        // 11 means ten records plus the trailing progress row on each list. Tests that read rows
        // rely on this wait.
        StandIn.await(() -> top.getAdapter().getItemCount() == 11 && trend.getAdapter().getItemCount() == 11);
        // Clearing here means started() in a test sees only what that test caused.
        shadowOf(home).clearNextStartedActivities(); // the storage permission request
    }

    @After
    public void close() {
        standIn.close();
    }

    /**
     * What the screen started last: its screen's class (and "opensite"), else its address, else
     * the shared subject and text; "nothing" when it started nothing.
     */
    String started() {
        // Each call takes the next started intent off the queue, so every check consumes one
        // start.
        Intent i = shadowOf(home).getNextStartedActivity();
        if (i == null) return "nothing";
        // Share actions wrap their intent in a chooser; the wrapped intent is the one that is
        // checked.
        if (Intent.ACTION_CHOOSER.equals(i.getAction())) i = i.getParcelableExtra(Intent.EXTRA_INTENT);
        // Without a component the intent goes to another app: a view intent gives its address, and
        // a share gives "subject | text".
        if (i.getComponent() == null) {
            return i.getData() != null ? i.getDataString() : i.getStringExtra(Intent.EXTRA_SUBJECT) + " | " + i.getStringExtra(Intent.EXTRA_TEXT);
        }
        // Strips the package, so ".MainActivity" style names are compared by simple class name.
        String name = i.getComponent().getClassName().replaceAll(".*\\.", "");
        return i.hasExtra("opensite") ? name + " " + i.getStringExtra("opensite") : name;
    }

    static String titles(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        // Reads the adapter's backing list directly. The progress row is a null record, so its
        // getTitle() is printed as "null".
        for (VideoDownloaderPostedRecord r : ((AdapterMainActivityRecyclerView) list.getAdapter()).arrayList) {
            b.append(b.length() > 0 ? " " : "").append(r.getTitle());
        }
        return b.toString();
    }

    /**
     * Scrolls list to its last row and waits for the next page: count rows, ending in the progress row.
     */
    static void scrollForMore(RecyclerView list, int count) {
        // Moving to the last row triggers the pagination listener. The wait ends when the count
        // reaches count, which includes the new progress row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.await(() -> list.getAdapter().getItemCount() == count);
        // View type 1 at the last position checks that the progress row moved to the end and did
        // not stay in the middle.
        assertEquals(1, list.getAdapter().getItemViewType(count - 1));
    }

    /**
     * The view of row position of list, scrolled into view.
     */
    static View row(RecyclerView list, int position) {
        // Views exist only for laid-out rows, so the row is scrolled in and polled for until its
        // holder appears.
        list.scrollToPosition(position);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String items(Adapter adapter) {
        String[] all = new String[adapter.getCount()];
        for (int i = 0; i < all.length; i++) all[i] = String.valueOf(adapter.getItem(i));
        return String.join(",", all);
    }

    static int drawable(ImageView view) {
        // Returns the resource id the shown drawable was created from, which lets the header image
        // be compared with R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void job1TopListSortedByCountWithSliderAndNextPages() {
        // Page 1 is sorted by count in descending order: t4 28, t8 25, t3 21, t7 18, t2 14, t6 11,
        // t10 8, t1 7, t5 4, t9 1, then the progress row.
        assertEquals("t4 t8 t3 t7 t2 t6 t10 t1 t5 t9 null", titles(top));
        // The slider takes the thumbnails of the first three sorted rows, not the first three
        // records received.
        assertEquals(Arrays.asList(standIn.url("files/t4.png"), standIn.url("files/t8.png"), standIn.url("files/t3.png")), home.arraytList_slider);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.pager_1)).getAdapter().getCount());

        // Page 2 (t11..t20) is sorted on its own and appended after page 1: t13 29, t17 26, t12 22
        // and so on down to t18 2, with the progress row moved to 21.
        scrollForMore(top, 21);
        assertEquals("t4 t8 t3 t7 t2 t6 t10 t1 t5 t9 t13 t17 t12 t16 t20 t11 t15 t19 t14 t18 null", titles(top));
        // A slider touch keeps the page count. Page 3 holds a count that does not parse: its rows still arrive.
        home.findViewById(R.id.pager_1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Page 3 holds t21..t25, five rows, so 20 + 5 + progress row = 26.
        scrollForMore(top, 26);
    }

    @Test
    public void job2TrendingRowsMergedFromMetaRowsWithSliderAndNextPage() {
        // rows is the adapter's own list, so the later check on index 10 sees the page loaded
        // after this line.
        ArrayList<VideoDownloaderPostedRecord> rows = ((AdapterMainActivityRecyclerView) trend.getAdapter()).arrayList;
        for (int i = 1; i <= 10; i++) {
            VideoDownloaderPostedRecord r = rows.get(i - 1);
            // The same title, url and thumbnail come out for every post whatever the order of its
            // meta fields, which checks all three orders.
            assertEquals("post" + i + " https://vimeo.com/p" + i + " " + standIn.url("files/p" + i + ".png"),
                    r.getTitle() + " " + r.getVideoUrl() + " " + r.getThumbnail());
        }
        assertEquals(Arrays.asList(standIn.url("files/p1.png"), standIn.url("files/p2.png"), standIn.url("files/p3.png")),
                home.arraytList_slider_trending);

        // Shows the trending list first, so the scroll reaches its pagination listener.
        home.findViewById(R.id.rel_main_trending).performClick();
        // 13 is the 12 posts plus the progress row after the second page.
        scrollForMore(trend, 13);
        assertEquals("post11", rows.get(10).getTitle());
    }

    @Test
    public void job3SwitchingListsHeaderAndScrollToTop() {
        ImageView header = home.findViewById(R.id.img_text);
        // The tab being left goes INVISIBLE here, while the slider touches below make it GONE.
        home.findViewById(R.id.rel_main_trending).performClick();
        assertEquals(View.VISIBLE, trend.getVisibility());
        assertEquals(View.INVISIBLE, top.getVisibility());
        header.performClick();
        assertEquals(R.drawable.trending_videos_text, drawable(header));

        // Scrolls away from the top first so the scroll-to-top button has something to undo.
        trend.scrollToPosition(9);
        StandIn.await(() -> ((LinearLayoutManager) trend.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        home.findViewById(R.id.img_scroll_one).performClick();
        // Lets the smooth scroll run on the paused main looper before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ((LinearLayoutManager) trend.getLayoutManager()).findFirstVisibleItemPosition());

        home.findViewById(R.id.rel_main_top).performClick();
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, trend.getVisibility());
        header.performClick();
        assertEquals(R.drawable.top_videos_text, drawable(header));

        // Touching a slider switches to its list and also swaps the header image, unlike the tab
        // clicks above, which need a header tap.
        home.findViewById(R.id.pager_2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, trend.getVisibility());
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(R.drawable.trending_videos_text, drawable(header));
        home.findViewById(R.id.pager_1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, trend.getVisibility());
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(R.drawable.top_videos_text, drawable(header));
    }

    @Test
    public void job4SearchBarSubmitsAndSuggests() {
        SearchView bar = home.findViewById(R.id.search_and_address_bar);
        ListView suggestions = home.findViewById(R.id.listview);
        // "ca" matches "CAT videos" and "car race" without regard to case but not "dog show". The
        // list is visible at once, while its rows arrive after a wait.
        bar.setQuery("ca", false);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        StandIn.await(() -> suggestions.getAdapter().getCount() == 2);
        assertEquals("CAT videos,car race", items(suggestions.getAdapter()));
        // Position 1 is "car race". Its search address keeps the raw space.
        suggestions.performItemClick(null, 1, 1);
        assertEquals("Main3Activity", started());
        assertEquals("https://www.google.com/search?q=car race", Constant.google_query_url);

        bar.setQuery("example.com", true);
        assertEquals("Main3Activity", started());
        assertEquals("https://example.com", Constant.google_query_url);
        bar.setQuery("http://example.com", true);
        assertEquals("Main3Activity", started());
        assertEquals("http://example.com", Constant.google_query_url);
        assertEquals(View.GONE, suggestions.getVisibility());
        // Text without a dot is turned into a Google search.
        bar.setQuery("cats", true);
        assertEquals("Main3Activity", started());
        assertEquals("https://www.google.com/search?q=cats", Constant.google_query_url);
    }

    /**
     * Opens the overflow menu and taps the item of that title in the shown popup.
     */
    void menu(String title) {
        home.findViewById(R.id.nav__more_menu).performClick();
        // The overflow menu is a popup window, and its content view lists the MenuItems.
        ListView items = (ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(((MenuItem) items.getItemAtPosition(i)).getTitle().toString())) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * The list dialog just shown: its rows, or "tvNothing" when it shows that instead.
     */
    static String listDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // An empty list shows the tvNothing view, so this returns that marker instead of reading
        // rows.
        return d.findViewById(R.id.tvNothing).getVisibility() == View.VISIBLE
                ? "tvNothing" : items(((ListView) d.findViewById(R.id.listview)).getAdapter());
    }

    static void tapFirstRow() {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
    }

    @Test
    public void job5OverflowMenuAndBottomBar() {
        menu("Bookmarks");
        assertEquals("tvNothing", listDialog());
        // Bookmarks are read from TinyDB each time the menu opens, so writing here changes the
        // next dialog.
        new TinyDB(home).putListString(Constant.bookmarkslist, new ArrayList<>(Collections.singletonList("docs.example.org")));
        menu("Bookmarks");
        assertEquals("docs.example.org", listDialog());
        tapFirstRow();
        assertEquals("Main3Activity", started());
        assertEquals("https://docs.example.org", Constant.google_query_url);

        // History is a string set under the key "history" in the default shared preferences.
        // commit writes it synchronously, so the next menu open sees it.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putStringSet("history", Collections.singleton("news.net")).commit();
        menu("History");
        assertEquals("news.net", listDialog());
        tapFirstRow();
        assertEquals("Main3Activity", started());
        assertEquals("https://news.net", Constant.google_query_url);
        menu("Clear history");
        assertEquals("History Cleared", ShadowToast.getTextOfLatestToast());
        menu("History");
        assertEquals("tvNothing", listDialog());

        String privacy = "http://privacy-site-a.example/2018/06/privacy-policy.html";
        String rate = "https://play.google.com/store/apps/details?id=com.brametor.freevideo.downloadmanager";
        String share = "Best FB Video Downloading App | " + rate;
        // Each pair is a menu title and the expected started() result: a screen name, an address,
        // a share "subject | text", or nothing at all.
        String[][] menuItems = {{"Download by link", "ManualDownloadByLink"}, {"Privacy policy", privacy},
                {"Rate us", rate}, {"Share app", share}, {"Sponsors", "SponsorActivity"}, {"Remove ads", "nothing"}};
        for (String[] item : menuItems) {
            // Clearing the toasts on every pass leaves the last item's toast as the one checked
            // after the loop, so that check covers "Remove ads".
            ShadowToast.reset();
            menu(item[0]);
            assertEquals(item[0], item[1], started());
        }
        assertEquals("Purchase is not available now, ads stay on", ShadowToast.getTextOfLatestToast());

        // The bottom bar repeats most menu actions. Home starts nothing, and remove ads again only
        // shows the toast checked after the loop.
        Object[][] bar = {{R.id.nav__more_content, "ContentPrivacy"}, {R.id.nav_downloads, "MySavedFiles"},
                {R.id.nav_home, "nothing"}, {R.id.nav_privacy, privacy}, {R.id.nav_rate_us, rate},
                {R.id.nav_share_app, share}, {R.id.nav_sponsors, "SponsorActivity"}, {R.id.nav_remove_ads, "nothing"}};
        for (Object[] button : bar) {
            ShadowToast.reset();
            home.findViewById((Integer) button[0]).performClick();
            assertEquals(button[1], started());
        }
        assertEquals("Purchase is not available now, ads stay on", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the download action of top row position and returns the quality dialog it opens.
     */
    Dialog download(int position) {
        // Remembers the dialog already shown, so the wait below ends only when a new quality
        // dialog opens.
        Dialog before = ShadowDialog.getLatestDialog();
        row(top, position).findViewById(R.id.img_download).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void job6RowActions() {
        // Position 2 is t3, count 21, whose odd id makes it a Vimeo row pointing at vimeo.com/3.
        View row = row(top, 2);
        assertEquals("t3", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        row.findViewById(R.id.img_play).performClick();
        // Play opens the address in BrowseBeTube through the "opensite" extra.
        assertEquals("BrowseBeTube https://vimeo.com/3", started());
        row.findViewById(R.id.img_share).performClick();
        assertEquals("t3 | https://vimeo.com/3", started());

        Dialog vimeo = download(2);
        assertEquals("Vimeo three", ((TextView) vimeo.findViewById(R.id.text_title)).getText().toString());
        // Of the three progressive files, the 1080p m3u8 is not offered, and 720p is listed before
        // 360p.
        assertEquals("720p,360p", items(((Spinner) vimeo.findViewById(R.id.spinner)).getAdapter()));
        vimeo.findViewById(R.id.img_cancel).performClick();
        assertFalse(vimeo.isShowing());

        // Position 0 is t4, whose even id gives the Dailymotion video x4.
        Dialog daily = download(0);
        assertEquals("Daily four", ((TextView) daily.findViewById(R.id.text_title)).getText().toString());
        // Every quality in the store is offered in its store order, each with a "p" added.
        assertEquals("144p,240p,380p,480p,720p,1080p", items(((Spinner) daily.findViewById(R.id.spinner)).getAdapter()));
    }

    @Test
    public void job7AdDialogAfterFiveSeconds() {
        // The ad record must have arrived before the clock is moved, so that the delay is measured
        // from a known point.
        StandIn.await(() -> home.mainadModel != null);
        // At 4.9 s of looper time no dialog has opened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(ShadowDialog.getLatestDialog());
        // The last 100 ms brings the total to 5 s, and the ad dialog opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        StandIn.await(() -> ((ImageView) ad.findViewById(R.id.img_main)).getDrawable() != null);

        // Install opens the ad's package id in the Play store.
        ad.findViewById(R.id.img_install).performClick();
        assertEquals("market://details?id=com.example.ad", started());
        ad.findViewById(R.id.img_cross).performClick();
        assertFalse(ad.isShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adLayout).getVisibility());
    }

    @Test
    public void job8YouTubeTabListsMostPopular() throws Exception {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Tab 0 of the pager holds the YouTube list. The wait below covers the time until its
        // request fills the adapter.
        RecyclerView list = ((MainActivity.ViewPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerview);
        StandIn.await(() -> list.getAdapter() != null);
        // Of the three items, only the two with categoryId 1 are listed, and the "Song" item in
        // category 10 is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        IntFunction<String> text = p -> {
            View v = row(list, p);
            return ((TextView) v.findViewById(R.id.txt_vid_title)).getText() + " " + ((TextView) v.findViewById(R.id.txt_vid_views)).getText();
        };
        assertEquals("Film one 1520", text.apply(0));
        assertEquals("Film two 870", text.apply(1));

        // The tab's view is made again when the pager comes back to it: the videos stay.
        Fragment tab = ((MainActivity.ViewPagerAdapter) pager.getAdapter()).getItem(0);
        // Moving far enough away makes the pager drop tab 0's view, which the next assert
        // confirms.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tab.getView());
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The new view shows both videos again without waiting on a new request.
        assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // A tab removed before its request fails is left alone.
        StandIn.start("{}").close();
        TwoFragment gone = new TwoFragment();
        home.getSupportFragmentManager().beginTransaction().add(gone, "gone").commitNow();
        home.getSupportFragmentManager().beginTransaction().remove(gone).commitNow();
        // Waits one second of wall time for the failed request to come back. The test passes as
        // long as nothing throws.
        long end = System.currentTimeMillis() + 1000;
        StandIn.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void fewerThanThreeVideosAreListedWithoutSliders() throws Exception {
        // Two top records and one trending post: fewer than three rows on each list.
        try (StandIn few = StandIn.start(("{'top':[{'count':'1','title':'a','thumbnail':'','video_url':'https://vimeo.com/1'},"
                + "{'count':'2','title':'b','thumbnail':'','video_url':'https://vimeo.com/2'}],'trending':[{'object_id':'1','post_title':'p',"
                + "'meta':{'jtheme_video_url':'https://vimeo.com/p','_video_thumbnail':'','_views':'1'}}]}").replace('\'', '"'))) {
            // Built directly instead of through the launcher, while the StandIn "few" is open.
            MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = second.findViewById(R.id.recycler_view), trending = second.findViewById(R.id.recycler_view_trend);
            // Each list holds its rows plus the progress row: 2 + 1 = 3 and 1 + 1 = 2.
            StandIn.await(() -> list.getAdapter().getItemCount() == 3 && trending.getAdapter().getItemCount() == 2);
            // The two rows are still sorted by count: b (2) before a (1).
            assertEquals("b a null", titles(list));
            // With fewer than three rows no slider adapter is set.
            assertNull(((ViewPager) second.findViewById(R.id.pager_1)).getAdapter());
        }
    }

    /** The live threads that test holds for. */
    static long threads(Predicate<Thread> test) {
        // Counts threads alive at the moment of the call, so tests compare before and after
        // values.
        return Thread.getAllStackTraces().keySet().stream().filter(test).count();
    }

    @Test
    public void closingTheHomeScreenStopsItsSliderTimersAndSuggestionQueue() {
        // java.util.Timer names its threads "Timer-N". Volley's NetworkDispatcher is itself a
        // Thread subclass.
        Predicate<Thread> timer = t -> t.getName().startsWith("Timer-"), volley = t -> t instanceof NetworkDispatcher;
        long timers = threads(timer), dispatchers = threads(volley);
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up the screen starts two timers, which the test reads as the two slider timers.
        StandIn.await(() -> threads(timer) == timers + 2);
        SearchView bar = second.get().findViewById(R.id.search_and_address_bar);
        bar.setQuery("c", false);
        bar.setQuery("ca", false);
        // Two keystrokes that each ask for suggestions add only four dispatchers, the thread count
        // of one Volley queue, so both requests share a single queue.
        assertEquals("one queue", dispatchers + 4, threads(volley));
        // After destroy both counts must fall back to their values before this screen, and the
        // wait fails if a timer or dispatcher lives on.
        second.pause().stop().destroy();
        StandIn.await(() -> threads(timer) == timers && threads(volley) == dispatchers);
    }

    @Test
    public void job9AppGameAndSiteButtons() {
        // Two-element rows are a button and its expected started() result. Three-element rows
        // first open the btn_other dialog and tap the given icon in it.
        Object[][] buttons = {
                {R.id.img_down_app_1, "market://details?id=com.pdf.reader.magnifier.free"},
                {R.id.img_down_app_2, "market://details?id=com.vpn.supervpnsecure"},
                {R.id.img_down_game_1, "market://details?id=com.bricks.smasher.latest"},
                {R.id.img_down_game_2, "market://details?id=com.rangii.brainiton"},
                {R.id.btn_browse, "BrowseFacebook"}, {R.id.btn_browseVimeo, "BrowseVimeo"},
                {R.id.btn_browseInstagram, "BrowseInstagram"}, {R.id.btn_browseTwitter, "BrowseTwitter"},
                {R.id.btn_browseDailyMotion, "BrowseDailyMotion"}, {R.id.btn_browseWP, "BrowseWhatsAppStatus"},
                {R.id.btn_status_download, "BrowseBeTube http://posto.pk"}, {R.id.btn_ringTone, "MainActivityRingTone"},
                {R.id.btn_browseQuotes, "StatusAppMainActivity"}, {R.id.btn_wallpaper_download, "Main2Activity"},
                {R.id.btn_other, R.id.img_you, "BrowseBeTube https://www.youtube.com/"},
                {R.id.btn_other, R.id.img_best, "BrowseBeTube https://bestsongs.pk/home/"},
                {R.id.btn_other, R.id.img_ganaa, "BrowseBeTube https://gaana.com"},
                {R.id.btn_other, R.id.img_cloud, "BrowseBeTube https://soundcloud.com/"}};
        for (Object[] b : buttons) {
            home.findViewById((Integer) b[0]).performClick();
            // The icon must also close the btn_other dialog.
            if (b.length == 3) {
                Dialog other = ShadowDialog.getLatestDialog();
                other.findViewById((Integer) b[1]).performClick();
                assertFalse(other.isShowing());
            }
            // The expected result is always the last element, whatever the length of the row.
            assertEquals(b[b.length - 1], started());
        }
    }
}
