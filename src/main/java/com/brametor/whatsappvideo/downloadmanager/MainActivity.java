/*
 * Runs the app's home screen: it loads a paged "top downloads" list and a "trending" list from web
 * services, shows the first three items of each in an auto-advancing thumbnail slider, and turns
 * typed or picked text into a browse URL for another screen. The network callbacks write into list
 * fields that the adapters, the sliders and the scroll listeners all read, and is_str_check
 * records which of the two lists is on screen. Downloads run along a chain: getmydownlink pulls a
 * Vimeo or Dailymotion id from a link, the matching fetch fills the shared title, poster, quality
 * and URL lists, saveMyDialog lets the user pick a quality, and Download_S hands the file to the
 * system DownloadManager. The receiver registered in onResume reports the result, but only for the
 * id stored in mDownloadReference. Most taps call showMYIntersial or showmyadd before they
 * navigate, so the interstitial ad has to be reloaded after each use.
 */
package com.brametor.whatsappvideo.downloadmanager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.brametor.whatsappvideo.downloadmanager.Activities.Main2Activity;
import com.brametor.whatsappvideo.downloadmanager.Contentprivacy.ContentPrivacy;
import com.brametor.whatsappvideo.downloadmanager.DailyMotionModel.MainDailyModel;
import com.brametor.whatsappvideo.downloadmanager.DailyMotionModel.Qualities;
import com.brametor.whatsappvideo.downloadmanager.DailyMotionModel._1080;
import com.brametor.whatsappvideo.downloadmanager.DailyMotionModel._144;
import com.brametor.whatsappvideo.downloadmanager.DailyMotionModel._240;
import com.brametor.whatsappvideo.downloadmanager.DailyMotionModel._380;
import com.brametor.whatsappvideo.downloadmanager.DailyMotionModel._480;
import com.brametor.whatsappvideo.downloadmanager.DailyMotionModel._720;
import com.brametor.whatsappvideo.downloadmanager.GetTrendingdownloadModel.MainTrendingModel;
import com.brametor.whatsappvideo.downloadmanager.GetTrendingdownloadModel.VideoDownloaderTredingRecord;
import com.brametor.whatsappvideo.downloadmanager.Gettopdownloadmodel.MainTopDownloadModel;
import com.brametor.whatsappvideo.downloadmanager.Gettopdownloadmodel.VideoDownloaderPostedRecord;
import com.brametor.whatsappvideo.downloadmanager.MOdels.Model;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.Callingwebservices;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.Callingwebservices1;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.Callingwebservices_TopDownload;
import com.brametor.whatsappvideo.downloadmanager.Retrofit.ResponseChecker;
import com.brametor.whatsappvideo.downloadmanager.StatusApp.StatusAppMainActivity;
import com.brametor.whatsappvideo.downloadmanager.VimeoModel.Files;
import com.brametor.whatsappvideo.downloadmanager.VimeoModel.MainVimeoModel;
import com.brametor.whatsappvideo.downloadmanager.VimeoModel.Progressive;
import com.brametor.whatsappvideo.downloadmanager.VimeoModel.Request;
import com.brametor.whatsappvideo.downloadmanager.VimeoModel.Thumbs;
import com.brametor.whatsappvideo.downloadmanager.VimeoModel.Video;
import com.brametor.whatsappvideo.downloadmanager.adapters.SearchListViewAdapter;
import com.brametor.whatsappvideo.downloadmanager.admodel.MainAdModel;
import com.brametor.whatsappvideo.downloadmanager.android.MainActivityRingTone;
import com.brametor.whatsappvideo.downloadmanager.inapppurchase.MyInAppPurchaseBilling;
import com.brametor.whatsappvideo.downloadmanager.paginate.PaginationAdapterCallback;
import com.brametor.whatsappvideo.downloadmanager.paginate.PaginationScrollListener;
import com.brametor.whatsappvideo.downloadmanager.paginate.PaginationScrollListenerTrending;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.OneFragment;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.ThreeFragment;
import com.brametor.whatsappvideo.downloadmanager.tabsfragments.TwoFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;

public class MainActivity extends AppCompatActivity implements PaginationAdapterCallback, View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback,
        NavigationView.OnNavigationItemSelectedListener,
        SearchView.OnQueryTextListener {
    /**
     * Half of the display height in pixels, set in onCreate. It is static, so other code can read
     * it without a reference to this activity.
     */
    public static int screenHeight;
    /**
     * Counts calls to increaseMYClick. Because it is static, the count is shared by every instance
     * and lasts as long as the process.
     */
    public static int click_count=0;
    /**
     * Static, so the slider position outlives this activity instance. The top slider's timer
     * advances it, the trending slider's timer currentPage_slider_trending.
     */
    private static int currentPage_slider = 0;
    private static int currentPage_slider_trending = 0;
    /**
     * The sliders' timers, cancelled in onDestroy.
     */
    private Timer swipeTimer, swipeTimer_trending;
    /**
     * The search suggestions' request queue, made at the first keystroke and stopped in onDestroy.
     */
    private RequestQueue queue;
    private static int currentPage_slider_app = 0;
    private static int currentPage_slider_game = 0;
    /**
     * Both slider runnables wrap at this one static count. Each slider's setup method sets it to
     * the size of its own three-entry thumbnail list.
     */
    private static int NUM_PAGES = 0;
    private static ArrayList<Model> modeList;
    int position;
    public int screenWidth;
    /**
     * Inflated with no parent, so it is never attached to this screen. The activity uses it only
     * to clear its cache and history and to copy its back-forward list.
     */
    AdvancedWebView OurBrow;
    /**
     * Adapter for the suggestion list under the search bar. It is rebuilt on every keystroke and
     * on every suggestion response, and then narrowed with filter(text).
     */
    SearchListViewAdapter adapter;
    int position_float;
    boolean is_check_float = false;
    /**
     * Either "top" or "trend", naming the list currently shown. Scroll listeners, header taps and
     * slider touches set it. The img_text and img_scroll_one taps read it, and any other value,
     * including the initial empty string, is treated as "top".
     */
    String is_str_check = "";
    int position_app = 0;
    int position_game = 0;
    ImageView btnApplication, btnGames, btnThemes;
    ViewPager pager_1, pager_2;
    ViewPager pager_add_1, pager_add_2;
    ImageView img_text;
    LinearLayoutManager linearLayoutManager, linearLayoutManager_trend;
    AdapterMainActivityRecyclerView madapterRecyclerView, madapterRecyclerView_trend;
    RecyclerView recycler_view, recycler_view_trend;
    ArrayList<String> arrayList = new ArrayList<>();
    MyInAppPurchaseBilling myInAppPurchaseBilling = new MyInAppPurchaseBilling(this);
    ImageView img_scroll_one;
    String video_url;
    /**
     * Backing list for search suggestions. It starts with the five site names and each suggestion
     * response appends its entries. It is not cleared anywhere in this class.
     */
    List<String> arraylist = new ArrayList<>();
    ListView list;
    /**
     * The site names that seed the suggestion list before the user types anything.
     */
    String[] siteNameList;
    TinyDB tinyDB;
    String share_title = "";
    String share_link = "";
    SearchView editsearch;
    ImageView btn_BrowseFb;
    private ImageView btn_status_download;
    ImageView btn_browseVimeo;
    ImageView btn_browseInstagram;
    ImageView btn_browseTwitter;

    private ImageView btn_ringTone;
    ImageView btn_browseWp;
    private ImageView btn_browseQuotes;
    ImageView btn_browseTorrent;
    ImageView btn_browseDailyMotion;
    private ImageView btn_other;
    private ImageView btn_wallpaper_download;
    private ImageView btn_vidWallpaper;
    /**
     * Set when the top list's scroll listener asks for another page and cleared when that page
     * arrives. While it is true, the listener does not ask again.
     */
    private boolean isLoading = false;
    private boolean isLoadingtrending = false;
    /**
     * Becomes true once a page number above TOTAL_PAGES has been loaded. The top scroll listener
     * then stops paging.
     */
    private boolean isLastPage = false;
    private boolean isLastPagetrending = false;
    /**
     * Page cap shared by both lists. A loading footer is added only while the page number is 50 or
     * less, so page 51 is the first to mark a list as finished.
     */
    private int TOTAL_PAGES = 50;
    /**
     * Starts at page 1, which init loads. loadMoreItems increments it before each request, so the
     * first extra request asks for page 2.
     */
    private int currentPage = PAGE_START;
    private int currentPagetrending = PAGE_START_Trending;
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 5;
    private LinearLayout adLayout;
    private AdView adView;
    private AdView adview;
    private SwipeRefreshLayout swipeRefreshLayout;
    MainTopDownloadModel mainTopDownloadModel;
    MainTrendingModel mainTrendingModel;
    /**
     * The most recently received page of top records, sorted by download count. Each response
     * replaces this reference.
     */
    ArrayList<VideoDownloaderPostedRecord> videoDownloaderArrayList;
    /**
     * Raw trending rows from the server. Several consecutive rows share one object id and each
     * carries a meta key and value; the success handlers merge them into one record per post.
     */
    ArrayList<VideoDownloaderTredingRecord> videoDownloader_trending_ArrayList;
    ArrayList<VideoDownloaderPostedRecord> videoDownloaderArrayList_first;
    String thumnail;
    /**
     * Copies of the first three sorted records of the first page. top_slider builds its thumbnails
     * from indices 0 to 2.
     */
    ArrayList<VideoDownloaderPostedRecord> top_videoDownloaderArrayList;
    /**
     * One merged record per trending post, built from the raw rows and handed to the trending
     * adapter.
     */
    ArrayList<VideoDownloaderPostedRecord> trending_videoDownloaderArrayList;
    /**
     * The first three merged trending posts, with their URLs trimmed, kept for the trending
     * slider.
     */
    ArrayList<VideoDownloaderPostedRecord> trending_videoDownloaderArrayList_slilder;
    ArrayList<String> arraytList_slider;
    ArrayList<String> arraytList_slider_trending;
    RelativeLayout rel_main_to, rel_main_trending;
    ImageView img_down_app_1, img_down_app_2, img_down_game_1, img_down_game_2;
    ProgressDialog progressDialog;
    MainVimeoModel mainVimeoModel;
    Video videomodel;
    Request requestModel;
    Files filesModel;
    ArrayList<Progressive> progressiveArrayList;
    /**
     * stringArrayList and stringqualityArrayList are filled in parallel: index i of the quality
     * labels describes the download URL at index i. The spinner position in saveMyDialog indexes
     * both. titleArrayList and posterArrayList hold one entry each after a fetch.
     */
    ArrayList<String> stringArrayList, stringqualityArrayList, titleArrayList, posterArrayList;
    ArrayList<String> downlink;
    Thumbs thumbsmodel;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    GridLayoutManager gridLayoutManager;
    MainDailyModel mainDailyModel;
    Qualities qualities;
    ArrayList<_144> daily_arrayList_144;
    ArrayList<_240> daily_arrayList_240;
    ArrayList<_480> daily_arrayList_480;
    ArrayList<_380> daily_arrayList_380;
    ArrayList<_720> daily_arrayList_720;
    ArrayList<_1080> daily_arrayList_1080;
    MainAdModel mainadModel;
    String title;
    String website;
    private InterstitialAd mInterstitialAd;
    /**
     * Created anew in each onResume and unregistered in onPause, so it only listens while the
     * activity is in the foreground.
     */
    BroadcastReceiver receiverDownloadComplete;
    /**
     * Set when Download_S enqueues a file. The completion receiver queries it, which works because
     * the receiver only acts on an id that came from this object.
     */
    private DownloadManager dm;
    /**
     * Id returned by enqueue for the latest download. Completion broadcasts that carry any other
     * id are ignored.
     */
    long mDownloadReference;
    String downloading_url;
    private Dialog historyDialog;
    View view, tabs;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int[] tabIcons = {
            R.drawable.home_btn,
            R.drawable.home_btn,
            R.drawable.home_btn
    };
    AppBarLayout appbarlay;
    private static final String TORRENT = "Torrent";
    private static final int PAGE_START = 1;
    private static final int PAGE_START_Trending = 1;
    // Permission request codes
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE = 4;
    public static final int OVERLAY_PERMISSION_REQ_CODE = 7;
    public static final int GET_TASKS_PERMISSION_REQUEST_CODE = 5;
    public static final int READ_CALL_LOG_PERMISSION_REQUEST_CODE = 6;
    public static final int RECORD_PERMISSION_REQUEST_CODE = 1;

    @TargetApi(23)
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);

        // Billing starts before any view exists. onDestroy and onActivityResult forward to the
        // same object.
        myInAppPurchaseBilling.onCreate();
        // Window features have to be requested before setContentView, which is why this call comes
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set status bar color
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        YouTubePlayerSupportFragment.newInstance();
        setContentView(R.layout.activity_main);


        // Has to follow setContentView, because it looks up views in that layout. It also starts
        // the first-page, trending and ad fetches.
        init();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager gets its adapter before setupWithViewPager, so TabLayout can build one tab per
        // page title.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        addtorrentlink("magnet:?xt=urn:btih:0F49BC61F331288FFD7CC5665A3B598EA5481C20&dn=Jumanji%3A+Welcome+to+the+Jungle+%282017%29+%5BBluRay%5D+%5B1080p%5D+%5BYTS%5D+%5BYIFY%5D&tr=udp%3A%2F%2Ftracker.coppersurfer.tk%3A6969%2Fannounce&tr=udp%3A%2F%2F9.rarbg.com%3A2710%2Fannounce&tr=udp%3A%2F%2Fp4p.arenabg.com%3A1337&tr=udp%3A%2F%2Ftracker.leechers-paradise.org%3A6969&tr=udp%3A%2F%2Ftracker.internetwarriors.net%3A1337&tr=udp%3A%2F%2Ftracker.opentrackr.org%3A1337%2Fannounce&tr=udp%3A%2F%2Ftracker.zer0day.to%3A1337%2Fannounce&tr=udp%3A%2F%2Ftracker.leechers-paradise.org%3A6969%2Fannounce&tr=udp%3A%2F%2Fcoppersurfer.tk%3A6969%2Fannounce");
        // Start ad code
        adview = new AdView(this);
        // SMART_BANNER makes the banner span the screen width. The view is added to adLayout
        // before loading, so it can appear as soon as onAdLoaded fires.
        adview.setAdSize(AdSize.SMART_BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        adLayout.addView(adview);
        adview.loadAd(new AdRequest.Builder().build());
        adview.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.i("tag", "adClosed");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.i("tag", "adFailedToLoad " + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("tag", "adLeftApplication");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.i("tag", "adOpened");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i("tag", "adLoaded");
                // Shows the ad area once an ad arrives, even if the connectivity check below hid
                // it.
                adLayout.setVisibility(View.VISIBLE);

            }
        });

        // Initial visibility only: with no active or connecting network the banner row is
        // collapsed until an ad actually loads.
        if (isOnline() == true) {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // End ad code

        // Interstitial ad
         mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interadMobId));
        // Preloads the first interstitial so an early tap can show it at once.
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so a new one is loaded every time it
                // closes.
                requestNewInterstitial();
                super.onAdClosed();
            }
        });

        view = getLayoutInflater().inflate(R.layout.tab_edit_text, null);
        OurBrow = view.findViewById(R.id.myWebview);
        DisplayMetrics displayMatrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMatrics);
        // Both screenWidth and screenHeight are halved: a 1080 by 1920 display gives 540 and 960.
        screenWidth = displayMatrics.widthPixels / 2;
        screenHeight = displayMatrics.heightPixels / 2;


        tinyDB = new TinyDB(this);
        // Loads the saved bookmarks at start. bookmarkedUrlsDialog reads them again each time it
        // opens, so it shows later changes.
        arrayListBookmarkedUrls = tinyDB.getListString(Constant.bookmarkslist);

        tinyDB = new TinyDB(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.mainToolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        siteNameList = new String[]{
                "facebook.com", "vimeo.com",
                "dailymotion.com",
                "instagram.com",
                "twitter.com"
        };

        list = (ListView) findViewById(R.id.listview);


        // Copies the site names into the list that the suggestion adapter filters.
        for (int i = 0; i < siteNameList.length; i++) {
            // Binds all strings into an array
            arraylist.add(siteNameList[i]);
        }
        adapter = new SearchListViewAdapter(this, arraylist);
        list.setAdapter(adapter);
        // Hidden until typing starts: onQueryTextChange shows it, while onClose and
        // onQueryTextSubmit hide it again.
        list.setVisibility(View.GONE);

        editsearch = (SearchView) findViewById(R.id.search_and_address_bar);

        // Capture ListView item click
        list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {

                // submit is false, so onQueryTextSubmit is not called; this handler builds the
                // target URL itself. The row's string comes from the adapter, which shows only the
                // entries that match the typed text.
                editsearch.setQuery(adapter.getItem(position), false);


                // Reads the query from the SearchView's inner EditText, which setQuery has just
                // filled with the chosen row.
                EditText searchEditText = (EditText) editsearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
                String query = searchEditText.getText().toString();
                if (query.endsWith(".com") || query.endsWith(".org") || query.endsWith(".net") || query.endsWith(".edu") || query.endsWith(".gov") || query.endsWith(".mil") || query.endsWith(".int") || query.endsWith(".pk") || query.endsWith("/")) {
                    if (query.startsWith("https://") || query.startsWith("http://") || query.startsWith("www")) {
                        Constant.google_query_url = query;
                    } else {
                        Constant.google_query_url = "https://" + query;
                    }
                } else {
                    Constant.google_query_url = "https://www.google.com/search?q=";
                    Constant.google_query_url = Constant.google_query_url.concat(query);
                }
                // The destination screen gets the URL only through the static
                // Constant.google_query_url set above; the intent carries no extras.
                Intent i = new Intent(MainActivity.this, Main3Activity.class);
                startActivity(i);

                try {
                    // Check if no view has focus:
                    View view = MainActivity.this.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        });
        // Tapping anywhere on the collapsed bar expands it for typing.
        editsearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editsearch.setIconified(false);
            }
        });
        // Hides the suggestions when the bar closes. Returning false lets SearchView carry out its
        // own close handling as well.
        editsearch.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                list.setVisibility(View.GONE);

                return false;
            }
        });

        editsearch.setOnQueryTextListener(this);
        final EditText searchEditText = (EditText) editsearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        // White text and hint, so they stay readable on the toolbar.
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        // setSelection(length, 0) selects the whole text, from the end back to the start.
        // Returning false lets the normal long-press handling follow.
        searchEditText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                searchEditText.setSelection(searchEditText.getText().length(), 0);
                return false;
            }
        });
        // Storage permission is requested at start because Download_S saves into the public
        // Downloads folder. The result arrives in onRequestPermissionsResult under
        // EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE.
        MarshMallowPermission marshMallowPermission = new MarshMallowPermission(this);
        if (!marshMallowPermission.checkPermissionForExternalStorage()) {
            marshMallowPermission.requestPermissionForExternalStorage();
        }
        // Paging for the top list. The listener calls loadMoreItems near the end of the list as
        // long as isLoading and isLastPage are false.
        recycler_view.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Raising the flag before the request stops further scroll events from asking for
                // the same page again. getMyDownloadVideo_more clears it when the page arrives.
                isLoading = true;
                currentPage = currentPage + 1;
                // Scrolling the top list also marks it as the active one. Since the page is
                // incremented first and starts at 1, the page check below always passes.
                is_str_check = "top";
                if (is_str_check.equals("top") && currentPage > 1) {

                    Log.i("more", " " + currentPage);
                    getMyDownloadVideo_more(currentPage);

                } else if (is_str_check.equals("trend")) {


                }


            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // Paging for the trending list, built like the top one but using its own flags and page
        // counter.
        recycler_view_trend.addOnScrollListener(new PaginationScrollListenerTrending(linearLayoutManager_trend) {
            @Override
            protected void loadMoreItems() {
                // Cleared by getMyTrendingDownloadVideo_more once the next page is merged and
                // shown.
                isLoadingtrending = true;
                currentPagetrending = currentPagetrending + 1;
                is_str_check = "trend";
                if (is_str_check.equals("trend") && currentPagetrending > 1) {

                    Log.i("more_trend", " " + currentPagetrending);
                    getMyTrendingDownloadVideo_more(currentPagetrending);

                }


            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPagetrending;
            }

            @Override
            public boolean isLoading() {
                return isLoadingtrending;
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Most buttons show an interstitial before they navigate, so the ad appears over the
        // screen being left.
        switch (v.getId()) {

            // Updates the header image to match the list that is showing; any value other than
            // "trend" shows the top-videos image.
            case R.id.img_text:
                try {

                    if (is_str_check.equals("trend")) {
                        img_text.setImageResource(R.drawable.trending_videos_text);
                    } else if (is_str_check.equals("top")) {
                        img_text.setImageResource(R.drawable.top_videos_text);
                    } else {
                        img_text.setImageResource(R.drawable.top_videos_text);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Scrolls the visible list back to its first row.
            case R.id.img_scroll_one:

                try {

                    if (is_str_check.equals("trend")) {
                        recycler_view_trend.smoothScrollToPosition(0);
                    } else if (is_str_check.equals("top")) {
                        recycler_view.smoothScrollToPosition(0);
                    } else {
                        recycler_view.smoothScrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // BrowseBeTube takes its start URL from the "opensite" extra. dialog_other and
            // openMyVideo start it the same way.
            case R.id.btn_status_download:
                showMYIntersial();
                Intent intent_posto = new Intent(MainActivity.this, BrowseBeTube.class);
                intent_posto.putExtra("opensite", "http://posto.pk");
                startActivity(intent_posto);
                break;

            case R.id.btn_browse:
                showMYIntersial();
                startActivity(new Intent(this, BrowseFacebook.class));
                break;
            case R.id.btn_browseVimeo:
                showMYIntersial();
                startActivity(new Intent(this, BrowseVimeo.class));
                break;
            case R.id.btn_browseInstagram:
                showMYIntersial();
                startActivity(new Intent(this, BrowseInstagram.class));
                break;

            case R.id.btn_browseTwitter:
                showMYIntersial();
                startActivity(new Intent(this, BrowseTwitter.class));
                break;


            case R.id.btn_ringTone:
                showMYIntersial();
                startActivity(new Intent(this, MainActivityRingTone.class));

                break;
            case R.id.btn_browseWP:
                showMYIntersial();
                startActivity(new Intent(this, BrowseWhatsAppStatus.class));
                break;


            case R.id.btn_other:
                showMYIntersial();
                // Opens a picker of four more sites. Each entry opens BrowseBeTube and then
                // dismisses the picker.
                dialog_other();
                break;

            case R.id.btn_wallpaper_download:
                showMYIntersial();
                startActivity(new Intent(MainActivity.this, Main2Activity.class));
                break;

            case R.id.btn_vidWallpaper:
                showMYIntersial();
                break;

            case R.id.btn_browseDailyMotion:
                showMYIntersial();
                startActivity(new Intent(this, BrowseDailyMotion.class));
                break;

            case R.id.btn_browseQuotes:
                showMYIntersial();
                startActivity(new Intent(this, StatusAppMainActivity.class));
                break;

            case R.id.img_down_app_1:
                showMYIntersial();
                // A market: URI opens the store listing for the given package id. The other three
                // tiles do the same with their own ids.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.pdf.reader.magnifier.free")));
                break;

            case R.id.img_down_app_2:
                showMYIntersial();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.vpn.supervpnsecure")));
                break;

            case R.id.img_down_game_1:
                showMYIntersial();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.bricks.smasher.latest")));
                break;

            case R.id.img_down_game_2:
                showMYIntersial();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.rangii.brainiton")));
                break;
            // Swaps the lists with INVISIBLE, so the hidden list keeps its layout space. The
            // slider touch handlers use GONE instead.
            case R.id.rel_main_top:
                showMYIntersial();
                recycler_view_trend.setVisibility(View.INVISIBLE);
                recycler_view.setVisibility(View.VISIBLE);
                is_str_check = "top";
                break;
            case R.id.rel_main_trending:
                showMYIntersial();
                recycler_view_trend.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.INVISIBLE);
                is_str_check = "trend";
                break;

        }

    }

    @Override
    public void retryPageLoad() {
        if (is_str_check.equals("top")) {

        } else if (is_str_check.equals("trend")) {

        }

    }

    /**
     * Each request code shows a toast based on the first result only. An empty result array, as
     * when the request is cancelled, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case RECORD_PERMISSION_REQUEST_CODE: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();
                }
            }
            break;
            case EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();
                }
            }
            break;
            case CAMERA_PERMISSION_REQUEST_CODE: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();
                }
            }
            break;
            case SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE: {


                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();
                }

            }
            break;


            case GET_TASKS_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();
                }
            }
            break;

            case READ_CALL_LOG_PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission Denied By User, you are not Allowed to use this feature", Toast.LENGTH_LONG).show();
                }
            }
            break;

            // The overlay permission is checked with Settings.canDrawOverlays rather than
            // grantResults. That check exists only from Android M on, so older versions show
            // nothing.
            case OVERLAY_PERMISSION_REQ_CODE: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        Toast.makeText(this, "SYSTEM_ALERT_WINDOW Permission Denied ", Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * active network getActiveNetworkInfo returns null, which gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The first back press closes an open search bar; only a press with the bar already closed
     * leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (!editsearch.isIconified()) {
            editsearch.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stops both slider timers, so their tasks no longer post page changes for a destroyed
     * activity. It also stops the suggestion queue, so no late responses arrive.
     */
    @Override
    protected void onDestroy() {
        myInAppPurchaseBilling.onDestroy();
        if (swipeTimer != null) swipeTimer.cancel();
        if (swipeTimer_trending != null) swipeTimer_trending.cancel();
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and the catch lets onPause finish in that case.
        try {
            unregisterReceiver(receiverDownloadComplete);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {

        // A fresh receiver in every onResume pairs with the unregister in onPause, so completions
        // are reported only while the screen is in front.
        receiverDownloadComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long mreference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Only the download this activity enqueued last is reported; completions of other
                // downloads are ignored.
                if (mDownloadReference == mreference) {

                    DownloadManager.Query query_down = new DownloadManager.Query();
                    query_down.setFilterById(mreference);


                    Cursor c = dm.query(query_down);

                    // The query filters by a single id, so the first row is the download itself.
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);
                    int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                    int reason = c.getInt(columnReason);

                    int columndesc = c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION);
                    int desc = c.getInt(columndesc);

                    int columntitle = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
                    int title = c.getInt(columntitle);
                    c.close();

                    // One toast per status. A failure appends the numeric reason code directly
                    // after the text with no separator; other statuses are passed over silently.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            Toast.makeText(MainActivity.this, "Downloading Successfully Completed", Toast.LENGTH_SHORT).show();
                            break;

                        case DownloadManager.STATUS_PENDING:
                            Toast.makeText(MainActivity.this, "Downloading file...please wait", Toast.LENGTH_SHORT).show();

                            break;
                        case DownloadManager.STATUS_FAILED:
                            Toast.makeText(MainActivity.this, "Downloading_Failed" + reason, Toast.LENGTH_SHORT).show();

                            break;
                        default:

                            break;

                    }
                }


            }
        };

        registerReceiver(receiverDownloadComplete,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the activity result first, so a purchase flow can finish before the default
        // handling.
        myInAppPurchaseBilling.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes taps on the navigation entries by view id. Downloads, rate, share and sponsors show
     * the interstitial, and nav_home does nothing.
     */
    public void handle_clicks(View view) {
        switch (view.getId()) {

            case R.id.nav__more_menu:
                doPopup((ImageView) findViewById(R.id.nav__more_menu));
                break;

            case R.id.nav__more_content:
                startActivity(new Intent(this, ContentPrivacy.class));
                break;
            case R.id.nav_downloads:
                showmyadd();
                startActivity(new Intent(getBaseContext(), MySavedFiles.class));
                break;
            case R.id.nav_home:
                break;
            case R.id.nav_privacy:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://privacy-site-a.example/2018/06/privacy-policy.html"));
                startActivity(i);
                break;
            case R.id.nav_rate_us:
                showmyadd();
                Intent irate = new Intent(Intent.ACTION_VIEW);
                irate.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.brametor.freevideo.downloadmanager"));
                startActivity(irate);
                break;
            case R.id.nav_remove_ads:
                // Starts the remove-ads purchase through the billing helper created with this
                // activity.
                myInAppPurchaseBilling.purchaseRemoveAds();

                break;


            case R.id.nav_share_app:
                showmyadd();
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The chooser offers every app that accepts plain text. The app's store link
                    // goes in as the text and the app name as the title.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Best FB Video Downloading App");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.brametor.freevideo.downloadmanager");
                    startActivity(Intent.createChooser(shareIntent, "Share this app via"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_sponsors:
                startActivity(new Intent(getBaseContext(), SponsorActivity.class));
                showmyadd();

                break;


        }
    }

    /**
     * The drawer version of the same actions. Returning true marks the item as handled and
     * selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.nav_downloads) {
            startActivity(new Intent(getBaseContext(), MySavedFiles.class));
        } else if (id == R.id.nav_privacy) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://privacy-site-b.example/2018/03/privacy-policy.html"));
            startActivity(i);
        } else if (id == R.id.nav_sponsors) {
            Intent isponsor = new Intent(Intent.ACTION_VIEW);
            isponsor.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.cleanmaster.booster.security"));
            startActivity(isponsor);

        } else if (id == R.id.nav_remove_ads) {
            myInAppPurchaseBilling.purchaseRemoveAds();

        } else if (id == R.id.nav_rate_us) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.brametor.freevideo.downloadmanager"));
            startActivity(i);

        } else if (id == R.id.nav_share_app) {

            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Best FB Video Downloading App");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.brametor.freevideo.downloadmanager");
                startActivity(Intent.createChooser(shareIntent, "Share this app via"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        return true;
    }

    /**
     * Builds the overflow popup: the click listener is set first, then the menu resource is
     * inflated into the popup, then it is shown.
     */
    private void doPopup(ImageView viewById) {
        IconizedMenu popupMenu = new IconizedMenu(this, viewById);


        popupMenu.setOnMenuItemClickListener(new IconizedMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {


                switch (item.getItemId()) {
                    case R.id.nav_Bookmarks:

                        bookmarkedUrlsDialog();

                        break;
                    case R.id.nav_Url:


                        startActivity(new Intent(getBaseContext(), ManualDownloadByLink.class));
                        break;
                    case R.id.clear_history:
                        historyDialog();

                        break;
                    case R.id.nav_clear_history:


                        try {
                            OurBrow.clearCache(true);
                            OurBrow.clearHistory();
                            // Reads the stored history set, copies it to a list, clears it and
                            // writes the empty set back. The net effect is an empty "history" set,
                            // and commit writes it synchronously.
                            Set<String> tasksSett = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getStringSet("history", new HashSet<>());
                            List<String> tasksList = new ArrayList<>(tasksSett);
                            tasksList.clear();
                            Set<String> tasksSet = new HashSet<>(tasksList);
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putStringSet("history", tasksSet).commit();
                            Toast.makeText(MainActivity.this, "History Cleared", Toast.LENGTH_LONG).show();

                        } catch (Exception e) {

                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                        }


                        break;

                    case R.id.nav_privacy:
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://privacy-site-a.example/2018/06/privacy-policy.html"));
                        startActivity(i);
                        break;
                    case R.id.nav_rate_us:
                        Intent irate = new Intent(Intent.ACTION_VIEW);
                        irate.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.brametor.freevideo.downloadmanager"));
                        startActivity(irate);
                        break;
                    case R.id.nav_remove_ads:
                        myInAppPurchaseBilling.purchaseRemoveAds();

                        break;


                    case R.id.nav_share_app:

                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Best FB Video Downloading App");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.brametor.freevideo.downloadmanager");
                            startActivity(Intent.createChooser(shareIntent, "Share this app via"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.nav_sponsors:
                        showmyadd();
                        startActivity(new Intent(getBaseContext(), SponsorActivity.class));

                        break;


                    default:
                        break;
                }
                return false;
            }

        });


        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_non_browsing_activity, popupMenu.getMenu());

        popupMenu.show();
    }


    /**
     * Bookmarked URLs stored through TinyDB under Constant.bookmarkslist. The bookmarks dialog
     * reloads this list each time it opens.
     */
    private ArrayList<String> arrayListBookmarkedUrls =new ArrayList<>();

    private Dialog bookmarkedUrlsDialog;

    /**
     * Shows the saved bookmarks in a list. Picking one turns it into a browse URL, opens the
     * browser screen and closes the dialog. With no bookmarks, the "nothing" label is shown
     * instead of an empty list.
     */
    public void bookmarkedUrlsDialog() {
        bookmarkedUrlsDialog = new Dialog(this);
        bookmarkedUrlsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkedUrlsDialog.setContentView(R.layout.historydialog);
        bookmarkedUrlsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ListView historylist = (ListView) bookmarkedUrlsDialog.findViewById(R.id.listview);

        TextView tvNothing = (TextView) bookmarkedUrlsDialog.findViewById(R.id.tvNothing);


        arrayListBookmarkedUrls = tinyDB.getListString(Constant.bookmarkslist);


        SearchListViewAdapter adapter = new SearchListViewAdapter(this, arrayListBookmarkedUrls);
        historylist.setAdapter(adapter);


        if (arrayListBookmarkedUrls.isEmpty()) {
            tvNothing.setVisibility(View.VISIBLE);
        } else {
            tvNothing.setVisibility(View.GONE);
        }


        historylist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editsearch.setQuery(arrayListBookmarkedUrls.get(i), false);


                EditText searchEditText = (EditText) editsearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
                String query = searchEditText.getText().toString();
                if (query.endsWith(".com") || query.endsWith(".org") || query.endsWith(".net") || query.endsWith(".edu") || query.endsWith(".gov") || query.endsWith(".mil") || query.endsWith(".int") || query.endsWith(".pk")) {
                    if (query.startsWith("https://") || query.startsWith("http://")) {
                        Constant.google_query_url = query;
                    } else {
                        Constant.google_query_url = "https://" + query;
                    }
                } else {
                    if (query.startsWith("http://")) {
                        Constant.google_query_url = query;
                    } else if (query.startsWith("https://")) {
                        Constant.google_query_url = query;
                    } else {
                        Constant.google_query_url = "https://www.google.com/search?q=";
                        Constant.google_query_url = Constant.google_query_url.concat(query);
                    }
                }
                Intent i1 = new Intent(MainActivity.this, Main3Activity.class);
                startActivity(i1);

                try {
                    // Check if no view has focus:
                    View view1 = MainActivity.this.getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The dialog closes after the browser screen is started, so returning to this
                // activity shows the home screen.
                bookmarkedUrlsDialog.dismiss();
            }
        });

        bookmarkedUrlsDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        bookmarkedUrlsDialog.show();


    }

    /**
     * Shows the URLs stored in the "history" preference set. A string set has no defined order, so
     * the rows appear in whatever order the set yields.
     */
    public void historyDialog() {
        historyDialog = new Dialog(this);
        historyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        historyDialog.setContentView(R.layout.historydialog);
        historyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvNothing = (TextView) historyDialog.findViewById(R.id.tvNothing);
        WebBackForwardList wbfl;


        ListView historylist = (ListView) historyDialog.findViewById(R.id.listview);
        //Fetch the history items
        wbfl = OurBrow.copyBackForwardList();
        List<String> arraylist = new ArrayList<>();
        for (int i = 0; i < wbfl.getSize(); i++) {
            arraylist.add(wbfl.getItemAtIndex(i).getOriginalUrl());

        }


        // The empty HashSet is the default, so with nothing stored the list is empty and tvNothing
        // is shown.
        Set<String> tasksSett = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getStringSet("history", new HashSet<>());
        List<String> tasksList = new ArrayList<>(tasksSett);


        SearchListViewAdapter adapter = new SearchListViewAdapter(this, tasksList);
        historylist.setAdapter(adapter);


        if (tasksList.isEmpty()) {
            tvNothing.setVisibility(View.VISIBLE);
        } else {
            tvNothing.setVisibility(View.GONE);
        }


        historylist.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editsearch.setQuery(tasksList.get(i), false);


                EditText searchEditText = (EditText) editsearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);
                String query = searchEditText.getText().toString();
                if (query.endsWith(".com") || query.endsWith(".org") || query.endsWith(".net") || query.endsWith(".edu") || query.endsWith(".gov") || query.endsWith(".mil") || query.endsWith(".int") || query.endsWith(".pk")) {
                    if (query.startsWith("https://") || query.startsWith("http://")) {
                        Constant.google_query_url = query;
                    } else {
                        Constant.google_query_url = "https://" + query;
                    }
                } else {
                    Constant.google_query_url = "https://www.google.com/search?q=";
                    Constant.google_query_url = Constant.google_query_url.concat(query);
                }
                Intent i1 = new Intent(MainActivity.this, Main3Activity.class);
                startActivity(i1);

                try {
                    // Check if no view has focus:
                    View view1 = MainActivity.this.getCurrentFocus();
                    if (view1 != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                historyDialog.dismiss();
            }
        });

        historyDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        historyDialog.show();


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        list.setVisibility(View.GONE);
        if (query.endsWith(".com") || query.endsWith(".org") || query.endsWith(".net") || query.endsWith(".edu") || query.endsWith(".gov") || query.endsWith(".mil") || query.endsWith(".int") || query.endsWith(".pk") || query.endsWith(".cu") || query.endsWith(".live") || query.endsWith(".tv") || query.endsWith(".tech") || query.endsWith("/")) {
            if (query.startsWith("https://") || query.startsWith("http://")) {
                Constant.google_query_url = query;
            } else {
                Constant.google_query_url = "https://" + query;
            }

        } else {
            Constant.google_query_url = "https://www.google.com/search?q=";
            Constant.google_query_url = Constant.google_query_url.concat(query);
        }
        startActivity(new Intent(this, Main3Activity.class));

        try {
            // Check if no view has focus:
            View view = MainActivity.this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    /**
     * Runs on every change of the text. It shows the list, filters what is already known at once,
     * and asks the suggestion service for more, which are appended when the response arrives.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        list.setVisibility(View.VISIBLE);


        final String text = newText;


        // Fetch search suggestions for the typed text
        String api_url = "http://suggestqueries.google.com/complete/search?q=" + Uri.encode(text) + "&client=firefox&hl=en";
        // The queue is created lazily at the first keystroke and reused for every later request.
        if (queue == null) queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, api_url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    if (response != null) {
                        // The body is a JSON array whose element 1 is the array of suggestions,
                        // for example ["cat",["cat video","cat videos"]]. getString(1) gives that
                        // inner array's text, which is parsed again.
                        JSONArray jsonarray = new JSONArray(response);
                        JSONArray jsonarray2 = new JSONArray(jsonarray.getString(1));
                        for (int i = 0; i < jsonarray2.length(); i++) {
                            arraylist.add(jsonarray2.getString(i));

                            adapter = new SearchListViewAdapter(MainActivity.this, arraylist);
                            list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            adapter.filter(text);

                        }
                        // Volley delivers responses on the main thread, so this runnable runs at
                        // once. It rebuilds the adapter one last time over the full list.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                adapter = new SearchListViewAdapter(MainActivity.this, arraylist);
                                list.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                adapter.filter(text);
                            }
                        });
                    } else {
                        Log.e("MainActivity", "Couldn't get json from server.Its Null");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("MainActivity", "Json Exception " + e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("MainActivity", "VolleyError" + error);

            }
        });

        // 10000 ms timeout, no retries, backoff multiplier 1.0. A slow suggestion request fails
        // once and is replaced by the next keystroke's request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        queue.add(stringRequest);

        // Filters the suggestions already known while the network request is still pending.
        adapter = new SearchListViewAdapter(this, arraylist);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.filter(text);


        return false;
    }

    /**
     * Eight pages built from three fragment classes. The titles, including repeated ones, become
     * the tab labels through getPageTitle.
     */
    private void setupViewPager(ViewPager viewPager) {
        MainActivity.ViewPagerAdapter adapter = new MainActivity.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new OneFragment(), "Trending");
        adapter.addFragment(new TwoFragment(), "Entertainment");
        adapter.addFragment(new ThreeFragment(), "Films");
        adapter.addFragment(new ThreeFragment(), "Movies");
        adapter.addFragment(new ThreeFragment(), "Trending");
        adapter.addFragment(new ThreeFragment(), "tainment");
        adapter.addFragment(new ThreeFragment(), "Films");
        adapter.addFragment(new ThreeFragment(), "Movies");
        viewPager.setAdapter(adapter);

    }

    /**
     * Only sets fill gravity, so the tabs share the bar width.
     */
    private void setupTabIcons() {

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    /**
     * Looks up the views, creates the lists and adapters, and then starts the network loads. The
     * lists are created first because the callbacks write into them.
     */
    public void init() {
        appbarlay = findViewById(R.id.appbarlay);
        downlink = new ArrayList<>();
        stringArrayList = new ArrayList<>();
        stringqualityArrayList = new ArrayList<>();
        titleArrayList = new ArrayList<>();
        posterArrayList = new ArrayList<>();

        tinyDB = new TinyDB(this);
        img_scroll_one = (ImageView) findViewById(R.id.img_scroll_one);
        rel_main_to = (RelativeLayout) findViewById(R.id.rel_main_top);
        rel_main_trending = (RelativeLayout) findViewById(R.id.rel_main_trending);
        videoDownloaderArrayList_first = new ArrayList<>();
        videoDownloaderArrayList = new ArrayList<>();
        videoDownloader_trending_ArrayList = new ArrayList<>();
        top_videoDownloaderArrayList = new ArrayList<>();
        trending_videoDownloaderArrayList = new ArrayList<>();
        trending_videoDownloaderArrayList_slilder = new ArrayList<>();
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view_trend = (RecyclerView) findViewById(R.id.recycler_view_trend);
        madapterRecyclerView = new AdapterMainActivityRecyclerView(this);
        madapterRecyclerView_trend = new AdapterMainActivityRecyclerView(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager_trend = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setAdapter(madapterRecyclerView);

        recycler_view_trend.setLayoutManager(linearLayoutManager_trend);
        recycler_view_trend.setItemAnimator(new DefaultItemAnimator());
        recycler_view_trend.setAdapter(madapterRecyclerView_trend);

        // The trending list starts hidden, so the top list is what shows first.
        recycler_view_trend.setVisibility(View.GONE);

        pager_2 = (ViewPager) findViewById(R.id.pager_2);


        img_scroll_one.setOnClickListener(this);

        img_text = (ImageView) findViewById(R.id.img_text);
        img_text.setOnClickListener(this);
        btn_BrowseFb = (ImageView) findViewById(R.id.btn_browse);
        btn_BrowseFb.setOnClickListener(this);
        btn_browseVimeo = findViewById(R.id.btn_browseVimeo);
        btn_browseVimeo.setOnClickListener(this);

        btn_browseInstagram = findViewById(R.id.btn_browseInstagram);
        btn_browseInstagram.setOnClickListener(this);

        btn_browseDailyMotion = findViewById(R.id.btn_browseDailyMotion);
        btn_browseDailyMotion.setOnClickListener(this);

        btn_status_download = findViewById(R.id.btn_status_download);
        btn_status_download.setOnClickListener(this);

        btn_browseTwitter = findViewById(R.id.btn_browseTwitter);
        btn_browseTwitter.setOnClickListener(this);

        btn_browseWp = (ImageView) findViewById(R.id.btn_browseWP);
        btn_browseWp.setOnClickListener(this);

        btn_wallpaper_download = ((ImageView) findViewById(R.id.btn_wallpaper_download));
        btn_wallpaper_download.setOnClickListener(this);
        btn_browseQuotes = ((ImageView) findViewById(R.id.btn_browseQuotes));
        btn_browseQuotes.setOnClickListener(this);


        btn_browseTorrent = findViewById(R.id.btn_browseTorrent);
        btn_browseTorrent.setOnClickListener(this);

        btn_ringTone = findViewById(R.id.btn_ringTone);
        btn_ringTone.setOnClickListener(this);

        btn_other = findViewById(R.id.btn_other);
        btn_other.setOnClickListener(this);

        btn_vidWallpaper = findViewById(R.id.btn_vidWallpaper);
        btn_vidWallpaper.setOnClickListener(this);

        img_down_game_1 = (ImageView) findViewById(R.id.img_down_game_1);
        img_down_game_2 = (ImageView) findViewById(R.id.img_down_game_2);

        img_down_app_1 = (ImageView) findViewById(R.id.img_down_app_1);
        img_down_app_2 = (ImageView) findViewById(R.id.img_down_app_2);

        img_down_game_1.setOnClickListener(this);
        img_down_game_2.setOnClickListener(this);
        img_down_app_1.setOnClickListener(this);
        img_down_app_2.setOnClickListener(this);
        // The three fetches run asynchronously. Each success handler fills its own list or dialog,
        // in whatever order the responses arrive.
        getMyDownloadVideo();
        getMyTrendingDownloadVideo();
        getmyAdmodel();


    }

    /**
     * Loads page 1 of top downloads, sorts it by count, copies the first three records for the
     * slider and hands the whole page to the adapter. On failure it only shows a toast.
     */
    public void getMyDownloadVideo() {
        Callingwebservices_TopDownload.getInstance().getMyDownloadVideo(getApplicationContext(), new ResponseChecker() {
            @Override
            public void onSuccess(Object resonse_check) {
                mainTopDownloadModel = (MainTopDownloadModel) resonse_check;
                videoDownloaderArrayList = mainTopDownloadModel.getVideoDownloaderPostedRecord();
                try {
                    // The comparator throws when a count is not an integer. The catch keeps
                    // whatever order the list has and carries on.
                    Collections.sort(videoDownloaderArrayList, new DownloadCountComparator());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // top_slider reads indices 0 to 2 of top_videoDownloaderArrayList, so the slider is
                // built only from at least three records.
                if (videoDownloaderArrayList.size() >= 3) {
                    for (int i = 0; i < 3; i++) {
                        // Copies seven fields of each of the first three records into new objects
                        // for the slider list.
                        VideoDownloaderPostedRecord rec = new VideoDownloaderPostedRecord();
                        rec.setCount(videoDownloaderArrayList.get(i).getCount());
                        rec.setDownloadingUrl(videoDownloaderArrayList.get(i).getDownloadingUrl());
                        rec.setDownloadPostId(videoDownloaderArrayList.get(i).getDownloadPostId());
                        rec.setThumbnail(videoDownloaderArrayList.get(i).getThumbnail());
                        rec.setTitle(videoDownloaderArrayList.get(i).getTitle());
                        rec.setVideoUrl(videoDownloaderArrayList.get(i).getVideoUrl());
                        rec.setTimeStamp(videoDownloaderArrayList.get(i).getTimeStamp());
                        top_videoDownloaderArrayList.add(rec);
                    }
                }
                // Aliases the same list object, not a copy, so a later clear of
                // videoDownloaderArrayList also empties this one.
                videoDownloaderArrayList_first = videoDownloaderArrayList;
                // top_slider reads exactly three entries, so it is only built once three are
                // present.
                if (top_videoDownloaderArrayList.size() >= 3) top_slider();

                madapterRecyclerView.addAll(videoDownloaderArrayList);

                // currentPage is 1 here, so the footer is added and paging can begin.
                if (currentPage <= TOTAL_PAGES) madapterRecyclerView.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFail(Object response_check) {

                Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();


            }
        });
    }


    /**
     * Loads a further page of top downloads. It removes the footer and clears isLoading first,
     * then sorts the page and appends it to the adapter.
     */
    public void getMyDownloadVideo_more(int pagenum) {
        Callingwebservices_TopDownload.getInstance().getMyDownloadVideo_more(getApplicationContext(), pagenum, new ResponseChecker() {
            @Override
            public void onSuccess(Object resonse_check) {

                // The footer is taken off before new rows are appended, so the rows follow the
                // previous page's last item.
                madapterRecyclerView.removeLoadingFooter();
                isLoading = false;

                mainTopDownloadModel = (MainTopDownloadModel) resonse_check;
                // Empties the previous page's list object, which videoDownloaderArrayList_first
                // also points to, before the field is set to the new page.
                videoDownloaderArrayList.clear();
                videoDownloaderArrayList = mainTopDownloadModel.getVideoDownloaderPostedRecord();
                try {
                    Collections.sort(videoDownloaderArrayList, new DownloadCountComparator());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoDownloaderArrayList_first = videoDownloaderArrayList;
                madapterRecyclerView.addAll(videoDownloaderArrayList);


                // Trace: page 50 still gets a footer and can trigger page 51. Page 51 arrives with
                // no footer and sets isLastPage, which stops the listener.
                if (pagenum <= TOTAL_PAGES) madapterRecyclerView.addLoadingFooter();
                else isLastPage = true;

            }

            @Override
            public void onFail(Object response_check) {

                Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Loads the first trending page and merges the raw rows into posts. The slider gets the first
     * three posts, the adapter gets all of them, and a footer is added for paging.
     */
    public void getMyTrendingDownloadVideo() {
        Callingwebservices_TopDownload.getInstance().getMyTrendingDownloadVideo(getApplicationContext(), new ResponseChecker() {
            @Override
            public void onSuccess(Object resonse_check) {
                try {
                    mainTrendingModel = (MainTrendingModel) resonse_check;
                    videoDownloader_trending_ArrayList = mainTrendingModel.getVideoDownloaderTredingRecord();

                    // Rows for one post are consecutive. When row j and row j+1 share an object id
                    // they form one post, whose title comes from row j and whose URL and thumbnail
                    // come from whichever of rows j to j+2 carries the matching meta key.
                    for (int j = 0; j < videoDownloader_trending_ArrayList.size(); j++) {
                        try {
                            // At the last row, j + 1 is out of range. The inner catch takes the
                            // exception for that row only, and the loop moves on.
                            if (videoDownloader_trending_ArrayList.get(j).getObjectId().equals(videoDownloader_trending_ArrayList.get(j + 1).getObjectId())) {
                                VideoDownloaderPostedRecord rec = new VideoDownloaderPostedRecord();
                                rec.setTitle(videoDownloader_trending_ArrayList.get(j).getPostTitle());
                                if (videoDownloader_trending_ArrayList.get(j).getMetaKey().equals("jtheme_video_url")) {
                                    rec.setVideoUrl(videoDownloader_trending_ArrayList.get(j).getMetaValue());
                                } else if (videoDownloader_trending_ArrayList.get(j + 1).getMetaKey().equals("jtheme_video_url")) {
                                    rec.setVideoUrl(videoDownloader_trending_ArrayList.get(j + 1).getMetaValue());
                                } else {
                                    rec.setVideoUrl(videoDownloader_trending_ArrayList.get(j + 2).getMetaValue());
                                }

                                if (videoDownloader_trending_ArrayList.get(j).getMetaKey().equals("_video_thumbnail")) {
                                    rec.setThumbnail(videoDownloader_trending_ArrayList.get(j).getMetaValue());
                                } else if (videoDownloader_trending_ArrayList.get(j + 1).getMetaKey().equals("_video_thumbnail")) {
                                    rec.setThumbnail(videoDownloader_trending_ArrayList.get(j + 1).getMetaValue());
                                } else {
                                    rec.setThumbnail(videoDownloader_trending_ArrayList.get(j + 2).getMetaValue());
                                }

                                trending_videoDownloaderArrayList.add(rec);
                                // Together with the loop's j++, this skips three rows. Rows
                                // A,A,A,B,B,B yield post A at j=0 and post B at j=3.
                                j = j + 2;


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // trending_slider reads indices 0 to 2 of the slider list, so the slider is
                    // built only from at least three merged posts.
                    if (trending_videoDownloaderArrayList.size() >= 3) {
                        for (int i = 0; i < 3; i++) {

                            VideoDownloaderPostedRecord rec = new VideoDownloaderPostedRecord();

                            rec.setTitle(trending_videoDownloaderArrayList.get(i).getTitle());
                            if (trending_videoDownloaderArrayList.get(i).getVideoUrl().endsWith("\r\n")) {
                                String url = trending_videoDownloaderArrayList.get(i).getVideoUrl();
                                url = url.substring(0, url.length() - 2);
                                url = url.replaceAll("''", "");
                                rec.setVideoUrl(url);
                            } else {
                                rec.setVideoUrl(trending_videoDownloaderArrayList.get(i).getVideoUrl());
                            }


                            rec.setThumbnail(trending_videoDownloaderArrayList.get(i).getThumbnail());
                            trending_videoDownloaderArrayList_slilder.add(rec);
                        }
                    }
                    // Builds the trending slider only once it has three entries, since it reads
                    // indices 0 to 2.
                    if (trending_videoDownloaderArrayList_slilder.size() >= 3) trending_slider();

                    madapterRecyclerView_trend.addAll(trending_videoDownloaderArrayList);

                    // currentPagetrending is 1 on the first load, so a footer is added.
                    if (currentPagetrending <= TOTAL_PAGES)
                        madapterRecyclerView_trend.addLoadingFooter();
                    else isLastPagetrending = true;
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onFail(Object response_check) {

                Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Loads a further trending page. It clears the raw and merged lists, merges the new rows with
     * the same three-row rule, and appends only this page's posts to the adapter.
     */
    public void getMyTrendingDownloadVideo_more(int pagenum) {
        Callingwebservices_TopDownload.getInstance().getMyTrendingDownloadVideo_more(getApplicationContext(), pagenum, new ResponseChecker() {
            @Override
            public void onSuccess(Object resonse_check) {
                try {
                    madapterRecyclerView_trend.removeLoadingFooter();
                    isLoadingtrending = false;
                    mainTrendingModel = (MainTrendingModel) resonse_check;
                    videoDownloader_trending_ArrayList.clear();
                    // Clearing the merged list keeps the earlier posts from being appended to the
                    // adapter a second time.
                    trending_videoDownloaderArrayList.clear();
                    videoDownloader_trending_ArrayList = mainTrendingModel.getVideoDownloaderTredingRecord();

                    for (int j = 0; j < videoDownloader_trending_ArrayList.size(); j++) {
                        try {
                            if (videoDownloader_trending_ArrayList.get(j).getObjectId().equals(videoDownloader_trending_ArrayList.get(j + 1).getObjectId())) {
                                VideoDownloaderPostedRecord rec = new VideoDownloaderPostedRecord();
                                rec.setTitle(videoDownloader_trending_ArrayList.get(j).getPostTitle());
                                if (videoDownloader_trending_ArrayList.get(j).getMetaKey().equals("jtheme_video_url")) {
                                    rec.setVideoUrl(videoDownloader_trending_ArrayList.get(j).getMetaValue());
                                } else if (videoDownloader_trending_ArrayList.get(j + 1).getMetaKey().equals("jtheme_video_url")) {
                                    rec.setVideoUrl(videoDownloader_trending_ArrayList.get(j + 1).getMetaValue());
                                } else {
                                    rec.setVideoUrl(videoDownloader_trending_ArrayList.get(j + 2).getMetaValue());
                                }

                                if (videoDownloader_trending_ArrayList.get(j).getMetaKey().equals("_video_thumbnail")) {
                                    rec.setThumbnail(videoDownloader_trending_ArrayList.get(j).getMetaValue());
                                } else if (videoDownloader_trending_ArrayList.get(j + 1).getMetaKey().equals("_video_thumbnail")) {
                                    rec.setThumbnail(videoDownloader_trending_ArrayList.get(j + 1).getMetaValue());
                                } else {
                                    rec.setThumbnail(videoDownloader_trending_ArrayList.get(j + 2).getMetaValue());
                                }
                                trending_videoDownloaderArrayList.add(rec);

                                j = j + 2;


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Adds up to three more records to the slider list. trending_slider is not
                    // called here, so the pager keeps the thumbnails built from the first page.
                    if (trending_videoDownloaderArrayList.size() >= 3) {
                        for (int i = 0; i < 3; i++) {
                            VideoDownloaderPostedRecord rec = new VideoDownloaderPostedRecord();
                            rec.setTitle(trending_videoDownloaderArrayList.get(i).getTitle());
                            rec.setVideoUrl(trending_videoDownloaderArrayList.get(i).getVideoUrl());
                            if (trending_videoDownloaderArrayList.get(i).getThumbnail().contains("pyar-tune")) {
                                Toast.makeText(getApplicationContext(), "" + trending_videoDownloaderArrayList.get(i).getThumbnail(), Toast.LENGTH_LONG).show();

                            }
                            rec.setThumbnail(trending_videoDownloaderArrayList.get(i).getThumbnail());
                            trending_videoDownloaderArrayList_slilder.add(rec);
                        }
                    }

                    madapterRecyclerView_trend.addAll(trending_videoDownloaderArrayList);


                    // Same cap as the top list: the footer is added while the page number is 50 or
                    // less.
                    if (currentPagetrending <= TOTAL_PAGES)
                        madapterRecyclerView_trend.addLoadingFooter();
                    else isLastPagetrending = true;
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onFail(Object response_check) {

                Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Fills the trending slider with three thumbnail URLs, with doubled single quotes removed. A
     * Timer advances the pager every 3500 ms, and a touch on it switches the screen to the
     * trending list.
     */
    public void trending_slider() {
        arraytList_slider_trending = new ArrayList<>();
        String url = trending_videoDownloaderArrayList_slilder.get(0).getThumbnail();

        url = url.replaceAll("''", "");


        arraytList_slider_trending.add(url);

        String url_1 = trending_videoDownloaderArrayList_slilder.get(1).getThumbnail();
        url_1 = url_1.replaceAll("''", "");
        arraytList_slider_trending.add(url_1);

        String url_2 = trending_videoDownloaderArrayList.get(2).getThumbnail();
        url_2 = url_2.replaceAll("''", "");
        arraytList_slider_trending.add(url_2);


        pager_2 = (ViewPager) findViewById(R.id.pager_2);
        pager_2.setAdapter(new SlidingImage_Adapter(getApplicationContext(), arraytList_slider_trending));


        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator_2);
        indicator.setViewPager(pager_2);
        final float density = getResources().getDisplayMetrics().density;
        //Set circle indicator radius
        indicator.setRadius(3 * density);
        NUM_PAGES = arraytList_slider_trending.size();


        // Timer tasks run on the timer's own thread, so they only post Update to this Handler,
        // which calls setCurrentItem on the looper of the thread that set up the slider.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps the counter: with three pages the items shown are 0, 1, 2, then 0 again.
                if (currentPage_slider_trending == NUM_PAGES) {
                    currentPage_slider_trending = 0;
                }
                pager_2.setCurrentItem(currentPage_slider_trending++, true);
            }
        };
        swipeTimer_trending = new Timer();
        swipeTimer_trending.schedule(new TimerTask() {
            @Override
            public void run() {

                handler.post(Update);

            }
        }, 3500, 3500);
        // A swipe writes the shown position back into the counter, so the next tick continues from
        // the page the user left on screen.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage_slider_trending = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
        // The header area becomes tappable only once the slider exists. onClick then switches to
        // the trending list.
        rel_main_trending.setOnClickListener(this);
        // Every event of a gesture (down, moves, up) runs this body, so one swipe can call
        // showMYIntersial several times. Returning false lets the pager still handle the swipe.
        pager_2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showMYIntersial();
                recycler_view_trend.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);

                is_str_check = "trend";
                img_text.setImageResource(R.drawable.trending_videos_text);
                // Collapses the app bar so the list just switched to gets the screen.
                appbarlay.setExpanded(false);
                return false;
            }
        });
    }

    /**
     * The same slider for the top list, built from top_videoDownloaderArrayList and advancing
     * every 2500 ms on its own timer and counter.
     */
    public void top_slider() {
        arraytList_slider = new ArrayList<>();
        String url = top_videoDownloaderArrayList.get(0).getThumbnail();

        url = url.replaceAll("''", "");


        arraytList_slider.add(url);

        String url_1 = top_videoDownloaderArrayList.get(1).getThumbnail();
        url_1 = url_1.replaceAll("''", "");
        arraytList_slider.add(url_1);

        String url_2 = top_videoDownloaderArrayList.get(2).getThumbnail();
        url_2 = url_2.replaceAll("''", "");
        arraytList_slider.add(url_2);


        pager_1 = (ViewPager) findViewById(R.id.pager_1);
        pager_1.setAdapter(new SlidingImage_Adapter(getApplicationContext(), arraytList_slider));


        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager_1);
        final float density = getResources().getDisplayMetrics().density;
        //Set circle indicator radius
        indicator.setRadius(3 * density);
        NUM_PAGES = arraytList_slider.size();


        final Handler handler = new Handler();
        // Shows pages 0, 1, 2 and then wraps back to 0, using the shared NUM_PAGES.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage_slider == NUM_PAGES) {
                    currentPage_slider = 0;
                }
                pager_1.setCurrentItem(currentPage_slider++, true);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                handler.post(Update);

            }
        }, 2500, 2500);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage_slider = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
        rel_main_to.setOnClickListener(this);
        // Any touch on the top slider switches to the top list, hides the trending list with GONE
        // and collapses the app bar.
        pager_1.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showMYIntersial();
                recycler_view_trend.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
                is_str_check = "top";
                img_text.setImageResource(R.drawable.top_videos_text);
                appbarlay.setExpanded(false);
                return false;
            }
        });
    }

    public void set_top_adapter() {


    }

    public void set_trend_adapter() {


    }


    /**
     * Orders records by download count, highest first, comparing parsed integers: "12" comes
     * before "7", although a plain string comparison would put "7" first.
     */
    public class DownloadCountComparator implements Comparator<VideoDownloaderPostedRecord> {
        @Override
        public int compare(VideoDownloaderPostedRecord record1, VideoDownloaderPostedRecord record2) {

            Integer count2 = null, count1 = null;

            try {
                count2 = Integer.valueOf(record2.getCount());
                count1 = Integer.valueOf(record1.getCount());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A count that fails to parse leaves its variable null, and compareTo then throws. The
            // try around Collections.sort in the callers takes that exception.
            return count2.compareTo(count1);
        }
    }

    /**
     * Stores a row position passed in from outside this class in the field position.
     */
    public void getMyPositionAdapter(int getpostion) {
        position = getpostion;
    }


    /**
     * Shows the coming-soon dialog with a transparent background. Tapping its image shows the
     * interstitial and closes the dialog.
     */
    public void dialog_ringtone() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_box_comingsoon);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView img_d = (ImageView) dialog.findViewById(R.id.img_d);


        dialog.show();

        img_d.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMYIntersial();
                dialog.dismiss();


            }
        });


    }

    /**
     * Shows a picker of four sites. Each image opens BrowseBeTube at that site's address through
     * the "opensite" extra, and the dialog closes right after the screen is started.
     */
    public void dialog_other() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_box_other);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView img_you = (ImageView) dialog.findViewById(R.id.img_you);
        ImageView img_best = (ImageView) dialog.findViewById(R.id.img_best);
        ImageView img_ganaa = (ImageView) dialog.findViewById(R.id.img_ganaa);
        ImageView img_cloud = (ImageView) dialog.findViewById(R.id.img_cloud);


        dialog.show();

        img_you.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMYIntersial();
                Intent intent_posto = new Intent(MainActivity.this, BrowseBeTube.class);
                intent_posto.putExtra("opensite", "https://www.youtube.com/");
                startActivity(intent_posto);
                dialog.dismiss();


            }
        });
        img_best.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMYIntersial();
                Intent intent_posto = new Intent(MainActivity.this, BrowseBeTube.class);
                intent_posto.putExtra("opensite", "https://bestsongs.pk/home/");
                startActivity(intent_posto);
                dialog.dismiss();


            }
        });
        img_ganaa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMYIntersial();
                Intent intent_posto = new Intent(MainActivity.this, BrowseBeTube.class);
                intent_posto.putExtra("opensite", "https://gaana.com");
                startActivity(intent_posto);
                dialog.dismiss();


            }
        });

        img_cloud.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMYIntersial();
                Intent intent_posto = new Intent(MainActivity.this, BrowseBeTube.class);
                intent_posto.putExtra("opensite", "https://soundcloud.com/");
                startActivity(intent_posto);
                dialog.dismiss();


            }
        });


    }


    /**
     * Fetches a Vimeo video's details by id and fills the shared title, poster, quality and URL
     * lists with its progressive .mp4 files, highest quality first. It then opens saveMyDialog
     * with the last, lowest entry as the fallback URL.
     */
    public void getmyvimeimodel(String id, final int postion, final AdapterMainActivityRecyclerView.RecyclerViewHolder pos) {

        Callingwebservices.getInstance().getmyvimeimodel(getApplicationContext(), id, new ResponseChecker() {
            @Override
            public void onSuccess(Object resonse_check) {

                mainVimeoModel = (MainVimeoModel) resonse_check;
                videomodel = mainVimeoModel.getVideo();
                thumbsmodel = videomodel.getThumbs();

                requestModel = mainVimeoModel.getRequest();
                filesModel = requestModel.getFiles();
                progressiveArrayList = filesModel.getProgressive();
                Log.i("size", "prog " + progressiveArrayList.size());


                // These lists are shared with saveMyDialog, so they are emptied first, leaving
                // only this video's entries.
                stringArrayList.clear();
                stringqualityArrayList.clear();
                titleArrayList.clear();
                posterArrayList.clear();
                titleArrayList.add(videomodel.getTitle());
                posterArrayList.add(thumbsmodel.getBase());

                try {
                    // With plain numeric qualities such as 240, 720 and 1080, the sort gives
                    // ascending order and the reverse below gives descending. Index 0 is then 1080
                    // and the last entry 240.
                    Collections.sort(progressiveArrayList, new VimeoQualityComparator());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < progressiveArrayList.size(); i++) {
                    // Only progressive files whose URL contains ".mp4" are kept. The label and the
                    // URL are added together, so both lists stay aligned.
                    if (progressiveArrayList.get(i).getUrl().contains(".mp4")) {
                        stringqualityArrayList.add(progressiveArrayList.get(i).getQuality());
                        stringArrayList.add(progressiveArrayList.get(i).getUrl());
                        Log.i("add", "add " + progressiveArrayList.get(i).getUrl());
                    }
                }
                Collections.reverse(stringqualityArrayList);
                Collections.reverse(stringArrayList);

                int len = stringArrayList.size();

                // With no .mp4 file no dialog opens, and the user gets no message.
                if (len != 0) {
                    try {
                        saveMyDialog(stringArrayList.get(stringArrayList.size() - 1));
                    } catch (Exception e) {
                        saveMyDialog(stringArrayList.get(0));
                        e.printStackTrace();
                    }
                }
                Log.i("size", "stri " + stringArrayList.size());
            }

            @Override
            public void onFail(Object response_check) {

                Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fetches a Dailymotion video's details by id. It collects the .mp4 URLs of each resolution
     * bucket, from 144p up to 1080p, each labelled with its resolution, then opens saveMyDialog
     * with the last, highest entry as the fallback.
     */
    public void getmydailymodel(String id, final int postion, final AdapterMainActivityRecyclerView.RecyclerViewHolder pos) {

        Callingwebservices1.getInstance().getmydailymodel(getApplicationContext(), id, new ResponseChecker() {
            @Override
            public void onSuccess(Object resonse_check) {

                mainDailyModel = (MainDailyModel) resonse_check;
                stringArrayList.clear();
                stringqualityArrayList.clear();
                titleArrayList.clear();
                posterArrayList.clear();

                titleArrayList.add(mainDailyModel.getTitle());
                posterArrayList.add(mainDailyModel.getPosterUrl());
                thumnail = mainDailyModel.getPosterUrl();
                qualities = mainDailyModel.getQualities();
                // If a bucket getter returns null, its .size() throws. The catch keeps the entries
                // gathered before that bucket, so higher resolutions are missing from the picker.
                try {
                    daily_arrayList_144 = qualities.get144();
                    for (int i = 0; i < daily_arrayList_144.size(); i++) {
                        if (daily_arrayList_144.get(i).getUrl().contains(".mp4")) {
                            stringqualityArrayList.add("144p");
                            stringArrayList.add(daily_arrayList_144.get(i).getUrl());
                        }
                    }
                    Log.i("dailysize ", "144 " + stringArrayList.size());
                    daily_arrayList_240 = qualities.get240();

                    for (int i = 0; i < daily_arrayList_240.size(); i++) {
                        if (daily_arrayList_240.get(i).getUrl().contains(".mp4")) {
                            stringqualityArrayList.add("240p");
                            stringArrayList.add(daily_arrayList_240.get(i).getUrl());
                        }
                    }
                    Log.i("dailysize ", "240 " + stringArrayList.size());
                    daily_arrayList_380 = qualities.get380();

                    for (int i = 0; i < daily_arrayList_380.size(); i++) {
                        if (daily_arrayList_380.get(i).getUrl().contains(".mp4")) {
                            stringqualityArrayList.add("380p");
                            stringArrayList.add(daily_arrayList_380.get(i).getUrl());
                        }
                    }
                    Log.i("dailysize ", "380 " + stringArrayList.size());
                    daily_arrayList_480 = qualities.get480();
                    for (int i = 0; i < daily_arrayList_480.size(); i++) {
                        if (daily_arrayList_480.get(i).getUrl().contains(".mp4")) {
                            stringqualityArrayList.add("480p");
                            stringArrayList.add(daily_arrayList_480.get(i).getUrl());
                        }
                    }
                    Log.i("dailysize ", "480 " + stringArrayList.size());
                    daily_arrayList_720 = qualities.get720();
                    for (int i = 0; i < daily_arrayList_720.size(); i++) {
                        if (daily_arrayList_720.get(i).getUrl().contains(".mp4")) {
                            stringqualityArrayList.add("720p");
                            stringArrayList.add(daily_arrayList_720.get(i).getUrl());
                        }
                    }
                    Log.i("dailysize ", "720 " + stringArrayList.size());
                    daily_arrayList_1080 = qualities.get1080();
                    for (int i = 0; i < daily_arrayList_1080.size(); i++) {
                        if (daily_arrayList_1080.get(i).getUrl().contains(".mp4")) {
                            stringqualityArrayList.add("1080p");
                            stringArrayList.add(daily_arrayList_1080.get(i).getUrl());
                        }
                    }
                    Log.i("dailysize ", "1080 " + stringArrayList.size());

                } catch (Exception e) {
                    Log.i("dailysize ", "exception " + stringArrayList.size());
                    e.printStackTrace();
                }


                int len = stringArrayList.size();

                // A video with no .mp4 entries opens no dialog; the empty catch also drops any
                // error from opening the dialog.
                if (len != 0) {
                    try {
                        saveMyDialog(stringArrayList.get(len - 1));
                    } catch (Exception e) {
                    }
                }
                Log.i("size", "stri " + stringArrayList.size());
            }

            @Override
            public void onFail(Object response_check) {

                Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Opens the given URL in BrowseBeTube.
     */
    public void openMyVideo(String url, String thumbnail, String title) {
        Intent intent_posto = new Intent(MainActivity.this, BrowseBeTube.class);
        intent_posto.putExtra("opensite", url);
        startActivity(intent_posto);
    }

    /**
     * Extracts a video id from a Dailymotion or Vimeo link and starts the matching fetch, which
     * opens the save dialog when it returns. The method itself returns thumnail_url unchanged, and
     * the results arrive through the fetch callbacks.
     */
    public String getmydownlink(String temp, int postion, final AdapterMainActivityRecyclerView.RecyclerViewHolder pos) {
        String thumnail_url = "";
        if (temp.contains("www.dailymotion.com/video")) {
            String[] url = temp.split("[/?]");


            for (int i = 0; i < url.length; i++) {
                if (url[i].equals("video")) {
                    getmydailymodel(url[i + 1], postion, pos);
                    // The canonical page URL is stored in video_url alongside the fetch.
                    video_url = "http://www.dailymotion.com/video/" + url[i + 1];

                }
            }

        }


        if (temp.contains("vimeo.com/")) {
            String[] url = temp.split("/");


            for (int i = 0; i < url.length; i++) {
                if (url[i].equals("vimeo.com")) {
                    getmyvimeimodel(url[i + 1], postion, pos);
                    video_url = "https://vimeo.com/" + url[i + 1];
                    // Setting i to the length ends the loop after the first match.
                    i = url.length;
                }
            }

        }

        return thumnail_url;
    }


    public void addtorrentlink(String link) {

    }

    /**
     * Unlike isOnline, this returns true for any active network, connected or not.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Picks an error text. No active network is checked first, so a TimeoutException raised while
     * offline still gives the no-internet message; any other case gets the unknown-error text.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = getResources().getString(R.string.error_msg_unknown);

        if (!isNetworkConnected()) {
            errorMsg = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException) {
            errorMsg = getResources().getString(R.string.error_msg_timeout);
        }

        return errorMsg;
    }

    private void showErrorView(Throwable throwable) {
        Toast.makeText(this.getApplicationContext(), fetchErrorMessage(throwable), Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds a full-screen ad dialog around an image URL and opens it after a 5000 ms delay. The
     * install button opens the store listing for packagename, and the cross closes the dialog.
     */
    public void openMyIntersialDialog(String url, final String packagename) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_ad_dialogbox);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView img_main = (ImageView) dialog.findViewById(R.id.img_main);
            ImageView img_cross = (ImageView) dialog.findViewById(R.id.img_cross);
            ImageView img_install = (ImageView) dialog.findViewById(R.id.img_install);
            // Fresh LayoutParams with MATCH_PARENT in both directions make the dialog window fill
            // the screen.
            WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
            lp1.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp1.height = LinearLayout.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp1);
            // Doubled single quotes are removed from the image URL, as for slider thumbnails,
            // before Picasso loads it.
            String urlString = url.replaceAll("''", "");
            Picasso.with(this).load(urlString)
                    .into(img_main);
            Handler handler1 = new Handler();
            // Picasso loads the image during the delay, so the dialog usually opens with the image
            // already in place.
            handler1.postDelayed(new Runnable() {
                public void run() {
                    dialog.show();

                }
            }, 5000);

            img_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            img_install.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packagename)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
            img_cross.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the ad dialog for the first entry of the latest ads. If that list is empty, get(0)
     * throws and the catch skips the dialog.
     */
    public void getmyAdmodel() {
        Callingwebservices_TopDownload.getInstance().getmyAdmodel(getApplicationContext(), new ResponseChecker() {
            @Override
            public void onSuccess(Object resonse_check) {
                try {
                    mainadModel = (MainAdModel) resonse_check;
                    String url = mainadModel.getLatestAds().get(0).getImageUrl();
                    String packagename = mainadModel.getLatestAds().get(0).getUrl();
                    openMyIntersialDialog(url, packagename);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Object response_check) {

                Toast.makeText(getApplicationContext(), "Something is Wrong.. Check you Connection", Toast.LENGTH_SHORT).show();


            }
        });
    }

    /**
     * Shows the interstitial when one is loaded and starts loading the next one either way.
     * Callers can therefore call it before every navigation.
     */
    public void showMYIntersial() {

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            requestNewInterstitial();
        } else {
            requestNewInterstitial();
        }


    }

    /**
     * Counts the click in the static counter and offers the interstitial.
     */
    public void increaseMYClick() {
        click_count = click_count + 1;
        showMYIntersial();
    }


    /**
     * Opens the save dialog: it shows the poster and title at index 0 and lets the user pick a
     * quality label. Saving downloads the URL at the same index in stringArrayList, or falls back
     * to downloadingurl1. It needs a fetch to have filled the shared lists first.
     */
    public void saveMyDialog(final String downloadingurl1) {
        showMYIntersial();
        // A one-element array, because the anonymous listener cannot assign to a local variable
        // but can change an array's element.
        final String[] downloadingurl = {""};

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_dialogue_box_drop_lay);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView img_thumb = (ImageView) dialog.findViewById(R.id.img_thumb);
        ImageView img_cancel = (ImageView) dialog.findViewById(R.id.img_cancel);
        ImageView img_save = (ImageView) dialog.findViewById(R.id.img_save);

        TextView text_title = (TextView) dialog.findViewById(R.id.text_title);

        final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
        // asBitmap makes Glide decode the poster as a still image, even if the source is animated.
        Glide.with(this).load(posterArrayList.get(0)).asBitmap().into(img_thumb);
        text_title.setText(titleArrayList.get(0));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stringqualityArrayList);
        spinner.setPrompt("Select Quality");
        adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinner.setAdapter(adapter);

        Log.i("downurl", "downloading url " + downloadingurl[0]);
        dialog.show();

        img_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The spinner lists stringqualityArrayList, so its position is also the index of
                // the matching URL in stringArrayList.
                int position_spinner = spinner.getSelectedItemPosition();
                downloadingurl[0] = stringArrayList.get(position_spinner);

                // An empty fallback URL stops the save even when the picked entry is set.
                // Otherwise the picked URL wins, and the fallback is used only when the picked
                // entry is empty.
                if (TextUtils.isEmpty(downloadingurl1)) {

                    Toast.makeText(MainActivity.this, "Invalid/Empty URL", Toast.LENGTH_SHORT).show();

                } else if (!downloadingurl[0].isEmpty()) {
                    showmyadd();
                    downloading_url = downloadingurl1;
                    title = titleArrayList.get(0);
                    website = "http://www.dailymotion.com/pk";

                    // Download_S resolves the URL on a background thread and then enqueues it with
                    // DownloadManager.
                    new MainActivity.Download_S().execute(downloadingurl[0]);
                } else if (!downloadingurl1.isEmpty()) {
                    showmyadd();
                    downloading_url = downloadingurl1;
                    title = titleArrayList.get(0);
                    website = "http://www.dailymotion.com/pk";

                    new MainActivity.Download_S().execute(downloadingurl1);
                }


                dialog.dismiss();
            }
        });
        img_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows the interstitial when it is loaded, otherwise loads one. After a show the next ad is
     * requested by the onAdClosed listener set in onCreate.
     */
    public void showmyadd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            requestNewInterstitial();
        }
    }


    public void load_fb_inter_ad() {

    }


    /**
     * Keeps fragments and titles in two lists with matching indices. addFragment appends to both,
     * so getItem(i) and getPageTitle(i) always describe the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Resolves a URL into a file on a background thread and then queues it with the system
     * DownloadManager. The progress dialog is shown before the work starts and dismissed in every
     * outcome.
     */
    private class Download_S extends AsyncTask<String, Void, MyFile> {
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected MyFile doInBackground(String... params) {
            FileBuilder builder;
            String url = params[0];
            Log.d("URL", url);
            // URLs containing "facebook" go to FacebookBuilder; every other URL goes to
            // GeneralFileBuilder.
            if (url.contains("facebook")) {
                Log.d("URL", "facebook");
                builder = new FacebookBuilder(url);
            } else {
                Log.d("URL", "General FIle");
                builder = new GeneralFileBuilder(url);
            }
            // FileDirector's constructor runs with the builder before getFile is read.
            new FileDirector(builder);
            return builder.getFile();
        }

        @Override
        protected void onPostExecute(MyFile file) {
            try {
                // A null result means no builder could resolve a file, so the user sees "Not
                // supportable" and nothing is queued.
                if (file == null) {
                    Toast.makeText(MainActivity.this, "Not supportable", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    return;
                }
                Toast.makeText(MainActivity.this, "Downloading File...please wait", Toast.LENGTH_SHORT).show();
                // Kept in a field, so the completion receiver can query this download's status.
                dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(file.getUrl()));
                request.setDescription("File is Downloading by Downloader");
                // The file is named after the fetched title, or after the file's own name when the
                // title is null or empty.
                String st = titleArrayList.get(0);
                try {
                    if (st == null || st.isEmpty()) {
                        st = file.getName();
                    }
                } catch (Exception e) {
                    st = file.getName();
                    e.printStackTrace();
                }
                // A slash in the title would name folders of its own.
                st = String.valueOf(st).replace('/', '_');
                // Writes into the UltraVideoDownloaderPro folder inside the public Downloads folder:
                // from Android 10 only the standard public folders are accepted here. This needs
                // the WRITE_EXTERNAL_STORAGE permission requested in onCreate.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "UltraVideoDownloaderPro/" + st);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                request.allowScanningByMediaScanner();
                // The id goes into mDownloadReference, so the completion receiver reports this
                // download and no other.
                mDownloadReference = dm.enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also runs after a caught exception, so the progress dialog does not stay on screen.
            progressDialog.dismiss();
            super.onPostExecute(file);
        }
    }

    /**
     * Orders progressive files by numeric quality, lowest first: "720" comes before "1080". A
     * quality that does not parse leaves null and makes compareTo throw.
     */
    public class VimeoQualityComparator implements Comparator<Progressive> {
        @Override
        public int compare(Progressive progressive1, Progressive progressive2) {

            Integer quality2 = null, quality1 = null;


            try {

                quality1 = Integer.valueOf(progressive1.getQuality());
                quality2 = Integer.valueOf(progressive2.getQuality());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return quality1.compareTo(quality2);
        }
    }

    /**
     * Stores the title and link and opens the share chooser with them.
     */
    public void getshareTitleandLink(String title, String uri) {
        share_link = uri;
        share_title = title;
        shareTextUrl();

    }

    /**
     * Shares the stored title as the subject and the stored link as the text, through a chooser of
     * apps that accept plain text.
     */
    public void shareTextUrl() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.

        share.putExtra(Intent.EXTRA_SUBJECT, share_title);
        share.putExtra(Intent.EXTRA_TEXT, share_link);

        startActivity(Intent.createChooser(share, "Share link!"));
    }

    /**
     * Wraps permission checks and requests for the given activity. Each request uses one of the
     * request codes above, which onRequestPermissionsResult routes to its toast.
     */
    public class MarshMallowPermission {

        Activity activity;

        public MarshMallowPermission(Activity activity) {
            this.activity = activity;
        }

        public boolean checkPermissionToGetTasks() {
            // True only when the permission is granted; every other result gives false.
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_TASKS);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForSysAlertWindow() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.SYSTEM_ALERT_WINDOW);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForRecord() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForExternalStorage() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForCamera() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public boolean checkPermissionForREAD_CALL_LOG() {
            int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALL_LOG);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        public void requestPermissionForSysAlertWindow() {
            // When the platform says a rationale should be shown, only the toast appears and no
            // request is made this time. The other request methods follow the same rule.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                Toast.makeText(activity, "SYSTEM ALERT WINDOW permission needed to draw lock over other apps. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE);
            }
        }

        public void requestPermissionToGetTasks() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.GET_TASKS)) {
                Toast.makeText(activity, "GET TASKS permission needed to know about Tasks. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_TASKS}, GET_TASKS_PERMISSION_REQUEST_CODE);
            }
        }

        public void requestPermissionForRecord() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(activity, "Microphone permission needed for recording. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST_CODE);
            }
        }

        public void requestPermissionForExternalStorage() {
            // The rationale branch shows a toast and returns without requesting, so the permission
            // dialog appears only on the else path.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "External Storage permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            }
        }

        public void requestPermissionForCamera() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                Toast.makeText(activity, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        }

        public void requestPermissionForREAD_CALL_LOG() {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CALL_LOG)) {
                Toast.makeText(activity, "READ_CALL_LOG permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CALL_LOG}, READ_CALL_LOG_PERMISSION_REQUEST_CODE);
            }
        }


    }


}
