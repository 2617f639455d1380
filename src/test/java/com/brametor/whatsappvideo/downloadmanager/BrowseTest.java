/*
 * Robolectric tests drive the home screen, MainActivity, with clicks and then start whatever
 * activity it asked for. They check the URL the new screen's web view loaded, the stored history
 * and bookmarks, and the dialogs, toasts and media players that result. Each test runs against a
 * StandIn that launch starts from one JSON text holding the top list, sponsors and quotes, and
 * that stop closes, so the order is start, launch, test, close. The helpers next, url and menu
 * carry the shared steps. The later tests check the rules the screens rely on: browser history and
 * single bookmarks, a forged purchase result refused, and a toast when the server fails.
 */
package com.brametor.whatsappvideo.downloadmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.brametor.whatsappvideo.downloadmanager.Contentprivacy.ContentPrivacy;
import com.brametor.whatsappvideo.downloadmanager.StatusApp.StatusAppMainActivity;
import com.brametor.whatsappvideo.downloadmanager.android.MainActivityRingTone;
import com.brametor.whatsappvideo.downloadmanager.testingactivity.DailyMotionTestingActivity;
import com.dailymotion.android.player.sdk.PlayerWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The browsers and the other screens the home screen opens (issue 6).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Every top-list row plays this address, so both the row-play check and the history check
     * compare against it.
     */
    private static final String VIDEO = "https://vimeo.com/1";
    /**
     * This must match, word for word, the toast that MyInAppPurchaseBilling.purchaseRemoveAds
     * shows when purchase returns false; both remove-ads paths are checked against it.
     */
    private static final String NO_PURCHASE = "Purchase is not available now, ads stay on";

    /**
     * Started anew in launch and closed in stop for each test.
     */
    private StandIn standIn;
    /**
     * Cast from the result of StandIn.launch, so a launcher of any other type fails here with
     * ClassCastException.
     */
    private MainActivity home;

    @Before
    public void launch() throws Exception {
        // Three identical rows, each pointing at VIDEO, so whichever row a test taps plays the
        // same address.
        String row = "{\"count\": \"3\", \"title\": \"A\", \"video_url\": \"" + VIDEO + "\", \"thumbnail\": \"\"}";
        // The sponsor's url is a package name, which SponsorActivity turns into a store link; its
        // image path starts with {{base}}. The single quote is the text that the quotes check
        // expects.
        standIn = StandIn.start("{\"top\": [" + row + "," + row + "," + row + "],"
                + "\"sponsors\": [{\"image_url\": \"{{base}}/files/a.png\", \"url\": \"com.example.app\"}],"
                + "\"quotes\": [{\"object_id\": 1, \"post_content\": \"Keep going\"}]}");
        // Launched only once the server holds its JSON, because the top list, sponsors and quotes
        // the tests check come from it.
        home = (MainActivity) StandIn.launch();
    }

    @After
    public void stop() {
        // JUnit runs this even after a failed test, so the server is closed every time.
        standIn.close();
    }

    /** Starts the activity that from asked for last, checking it is of type. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so
        // repeated calls on home each see only the latest start; a null here means nothing was
        // started and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The component's class name is compared for equality, so even a subclass of type fails
        // this check.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views and its web
        // view's first load exist before the caller inspects them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The URL loaded by the browser that from asked for last. */
    private static String url(Activity from, Class<? extends BrowseBeTube> type) {
        // Every browser these tests open extends BrowseBeTube and exposes webView, so one lookup
        // serves them all; getLastLoadedUrl returns the argument of the latest loadUrl call.
        return shadowOf(next(from, type).webView).getLastLoadedUrl();
    }

    /** Taps the item id of the home screen's overflow menu. */
    private void menu(int id) {
        // The overflow menu opens as a popup; the shadow application keeps the latest popup
        // window, and its content is the list of menu items.
        home.findViewById(R.id.nav__more_menu).performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks each entry whose id matches. An id that is absent clicks nothing, so it is the
        // caller's next assertion that fails.
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == id) {
                items.performItemClick(null, i, 0);
            }
        }
    }

    @Test
    public void addressBarAndRowPlayLoadTheirUrlAndLandInHistory() {
        ((SearchView) home.findViewById(R.id.search_and_address_bar)).setQuery("example.com", true);
        // Submitting the bare host from the address bar opens Main3Activity on that host with an
        // https scheme added.
        assertEquals("https://example.com", url(home, Main3Activity.class));

        RecyclerView top = home.findViewById(R.id.recycler_view);
        // The list fills only after the server answers, so the test waits for row 0's holder to
        // exist; otherwise the next line would get null.
        StandIn.await(() -> top.findViewHolderForAdapterPosition(0) != null);
        top.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_play).performClick();
        // The row's play view opens BrowseBeTube on the row's video_url.
        assertEquals(VIDEO, url(home, BrowseBeTube.class));

        // Both the typed address and the played row must be in the history string set. With
        // nothing stored, getStringSet returns the null default and containsAll throws.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getStringSet("history", null)
                .containsAll(Arrays.asList("https://example.com", VIDEO)));
    }

    @Test
    public void bookmarkShowsInTheHomeBookmarksDialogAndOpens() {
        // BrowseFacebook opens on its site, and its bookmark button saves that page.
        home.findViewById(R.id.btn_browse).performClick();
        next(home, BrowseFacebook.class).findViewById(R.id.btn_bookmark).performClick();

        // The home bookmarks dialog must list exactly that one address, and a tap on it reopens
        // the address in Main3Activity.
        menu(R.id.nav_Bookmarks);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(1, list.getCount());
        assertEquals("https://www.facebook.com/", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        assertEquals("https://www.facebook.com/", url(home, Main3Activity.class));
    }

    @Test
    public void siteButtonsOpenTheirBrowserOnTheirSite() {
        // Each row holds a button id, the browser class it must open and the URL that browser must
        // load.
        Object[][] buttons = {
                {R.id.btn_browse, BrowseFacebook.class, "https://www.facebook.com/"},
                {R.id.btn_browseVimeo, BrowseVimeo.class, "https://vimeo.com/"},
                {R.id.btn_browseInstagram, BrowseInstagram.class, "https://www.instagram.com/"},
                {R.id.btn_browseTwitter, BrowseTwitter.class, "https://twitter.com/"},
                {R.id.btn_browseDailyMotion, BrowseDailyMotion.class, "https://www.dailymotion.com/"},
                {R.id.btn_status_download, BrowseBeTube.class, "http://posto.pk"},
                {R.id.img_you, BrowseBeTube.class, "https://www.youtube.com/"},
                {R.id.img_best, BrowseBeTube.class, "https://bestsongs.pk/home/"},
                {R.id.img_ganaa, BrowseBeTube.class, "https://gaana.com"},
                {R.id.img_cloud, BrowseBeTube.class, "https://soundcloud.com/"}};
        // next consumes each started intent, so every round checks only the start caused by its
        // own button.
        for (Object[] b : buttons) {
            // The img_ views are in btn_other's dialog.
            if (home.findViewById((Integer) b[0]) == null) {
                // The dialog is opened again for each button of this kind, and getLatestDialog
                // then returns that fresh one.
                home.findViewById(R.id.btn_other).performClick();
                ShadowDialog.getLatestDialog().findViewById((Integer) b[0]).performClick();
            } else {
                home.findViewById((Integer) b[0]).performClick();
            }
            // The unchecked cast holds because every class in the table extends BrowseBeTube.
            assertEquals(b[2], url(home, (Class<? extends BrowseBeTube>) b[1]));
        }
    }

    /** The device's ringtones: one in the internal media store. */
    public static class Media extends ContentProvider {
        /**
         * Returning true marks the provider as started.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any query in the requested columns: _id 7, title Bell, and the query URI in
         * every other column. The id 7 matches the media URI the test gives the player.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = columns[i].equals("_id") ? 7 : columns[i].equals("title") ? "Bell" : uri;
            }
            // Only queries on the internal store get the row; any other query gets an empty
            // cursor, so the ringtone list holds a single entry.
            if (uri.toString().contains("internal")) {
                c.addRow(row);
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void policySponsorsQuotesAndRingtonesFromTheHomeScreen() {
        // The policy screen must show the content_privacy_text string exactly as stored.
        home.findViewById(R.id.nav__more_content).performClick();
        TextView policy = next(home, ContentPrivacy.class).findViewById(R.id.tv_content_privacy);
        assertTrue(policy.isShown());
        assertEquals(home.getString(R.string.content_privacy_text), policy.getText().toString());

        home.findViewById(R.id.nav_sponsors).performClick();
        SponsorActivity sponsors = next(home, SponsorActivity.class);
        ListView ads = sponsors.findViewById(R.id.list_sponsors);
        // The sponsor list fills after the server answers, so the test waits for one row before
        // reading it.
        StandIn.await(() -> ads.getCount() == 1);
        // Row 0 is built through the adapter, and its text is the sponsor's package name.
        TextView row = ads.getAdapter().getView(0, null, ads).findViewById(R.id.tv_sponsor);
        assertEquals("com.example.app", row.getText().toString());
        ads.performItemClick(null, 0, 0);
        // A tap on the sponsor starts a market details URI whose id is that package.
        assertEquals("market://details?id=com.example.app", shadowOf(sponsors).getNextStartedActivity().getDataString());

        home.findViewById(R.id.btn_browseQuotes).performClick();
        StatusAppMainActivity quotes = next(home, StatusAppMainActivity.class);
        ListView posts = quotes.findViewById(R.id.list_quotes);
        StandIn.await(() -> posts.getCount() == 1);
        assertEquals("Keep going", posts.getItemAtPosition(0));
        posts.performItemClick(null, 0, 0);
        // The tap on a quote starts a chooser. The share intent inside it travels in EXTRA_INTENT
        // and carries the quote as EXTRA_TEXT.
        Intent share = shadowOf(quotes).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Keep going", share.getStringExtra(Intent.EXTRA_TEXT));

        // Registers Media under the media authority, so the ringtone screen's content queries
        // reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        ArrayList<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each player's shadow in creation order: index 0 is the player made by the first
        // tap and index 1 the one made by the second.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // MediaInfo gives that URI a length of 1000 ms and no preparation delay, so the shadow
        // player can prepare and start on it instead of failing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(home, Uri.parse("content://media/internal/audio/media/7")),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        home.findViewById(R.id.btn_ringTone).performClick();
        ListView tones = next(home, MainActivityRingTone.class).findViewById(R.id.list_ringtones);
        assertEquals("Bell", tones.getItemAtPosition(0));
        tones.performItemClick(null, 0, 0);
        // STARTED means the first tap both prepared and started its player.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // A second tap stops the first sound.
        tones.performItemClick(null, 0, 0);
        // END means the first player was released, not just paused, and the second tap created a
        // new player that is now running.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }

    @Test
    public void removeAdsAsksForThePurchaseWhichDoesNotGoThrough() {
        // The test expects purchase to return false on both paths, the overflow-menu entry and the
        // nav_remove_ads view, so each one shows NO_PURCHASE.
        menu(R.id.nav_remove_ads);
        assertEquals(NO_PURCHASE, ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes the next check prove that the second path showed its own
        // toast.
        ShadowToast.reset();
        home.findViewById(R.id.nav_remove_ads).performClick();
        assertEquals(NO_PURCHASE, ShadowToast.getTextOfLatestToast());
        // A separate BillingProcessor on the same context still reports remove_ads as not
        // purchased.
        assertFalse(new BillingProcessor(home, null, null).isPurchased("remove_ads"));
    }

    @Test
    public void dailyMotionPlayerLoadsTogglesFullScreenAndFollowsPauseResume() {
        // setup resumes the activity, which is why wasOnResumeCalled is already true further down.
        ActivityController<DailyMotionTestingActivity> controller = Robolectric.buildActivity(DailyMotionTestingActivity.class).setup();
        DailyMotionTestingActivity screen = controller.get();
        WebView player = screen.findViewById(R.id.dm_player_web_view);
        // The player page it loads ends with the video id the activity asks for.
        assertTrue(shadowOf(player).getLastLoadedUrl().endsWith("x6gcsgl"));

        // The page reports a press of the player's fullscreen button.
        PlayerWebView.Bridge page = (PlayerWebView.Bridge) shadowOf(player).getJavascriptInterface("player");
        // The event arrives through the JavaScript interface named player, and idle then runs
        // whatever it queued on the main looper, so the assertions see its effect.
        page.triggerEvent("event=fullscreen_toggle_requested");
        shadowOf(Looper.getMainLooper()).idle();
        // The first toggle turns to landscape and gives the player its parent's full height.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        page.triggerEvent("event=fullscreen_toggle_requested");
        shadowOf(Looper.getMainLooper()).idle();
        // The second toggle turns back to portrait at 215 dp, turned into pixels through the
        // display density and cut to an int: density 1.0 gives 215, 2.0 gives 430.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());
        assertEquals((int) (215 * screen.getResources().getDisplayMetrics().density), player.getLayoutParams().height);

        // The web view follows the activity's lifecycle: it is resumed by setup and paused only
        // once controller.pause runs.
        assertTrue(shadowOf(player).wasOnResumeCalled());
        assertFalse(shadowOf(player).wasOnPauseCalled());
        controller.pause();
        assertTrue(shadowOf(player).wasOnPauseCalled());
    }

    // Faults the jobs rest on.

    @Test
    public void browserRecordsFollowedLinksBookmarksOnceAndGoesBackBeforeClosing() {
        // BrowseBeTube reads the site it opens from the opensite extra.
        BrowseBeTube browser = Robolectric.buildActivity(BrowseBeTube.class, new Intent().putExtra("opensite", VIDEO)).setup().get();
        // Calling the client's onPageStarted with a second address, as following a link would,
        // must add it to the history next to the address the browser opened with.
        shadowOf(browser.webView).getWebViewClient().onPageStarted(browser.webView, "https://vimeo.com/2", null);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getStringSet("history", null)
                .containsAll(Arrays.asList(VIDEO, "https://vimeo.com/2")));

        // Two taps on the same page must still leave a single entry in the TinyDB list under
        // Constant.bookmarkslist.
        browser.findViewById(R.id.btn_bookmark).performClick();
        browser.findViewById(R.id.btn_bookmark).performClick();
        assertEquals(1, new TinyDB(home).getListString(Constant.bookmarkslist).size());

        // While the web view can go back, a back press goes back one page and keeps the activity
        // open; once it cannot, the same press finishes the activity.
        shadowOf(browser.webView).setCanGoBack(true);
        browser.onBackPressed();
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowOf(browser.webView).setCanGoBack(false);
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void forgedPurchaseResultIsRejectedByTheLicenceCheck() {
        // A purchase reply that reports success with response code 0 and names remove_ads in its
        // data, but whose signature string is not a valid signature.
        Intent forged = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\": \"remove_ads\", \"purchaseToken\": \"t\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "forged");
        // Passed in through home.onActivityResult, the way the store's reply would arrive.
        home.onActivityResult(32459, Activity.RESULT_OK, forged);
        // The refusal reaches onBillingError, whose toast says the purchase did not go through.
        assertEquals("Purchase did not go through, ads stay on", ShadowToast.getTextOfLatestToast());
        // No purchase of remove_ads is recorded either.
        assertFalse(new BillingProcessor(home, null, null).isPurchased("remove_ads"));
    }

    @Test
    public void sponsorsAndQuotesTellTheUserWhenTheServerFails() {
        // Pointing the base URL at a path the server does not serve makes the requests of both
        // screens fail.
        Constant.base_url = standIn.url("missing/");
        for (Class<? extends Activity> type : Arrays.asList(SponsorActivity.class, StatusAppMainActivity.class)) {
            ShadowToast.reset();
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // The toast only appears after the failed request, so the test waits for it; child 0
            // of the content view is the screen's list, which must stay empty.
            StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Something is Wrong.. Check you Connection", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getCount());
        }
    }
}
