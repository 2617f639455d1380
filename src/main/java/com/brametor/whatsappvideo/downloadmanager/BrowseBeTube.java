package com.brametor.whatsappvideo.downloadmanager;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import im.delight.android.webview.AdvancedWebView;

/**
 * In-app browser: an AdvancedWebView filling the screen opens the address in the "opensite"
 * extra. Each address it opens goes into the "history" string set of the default
 * SharedPreferences, and the Bookmark button adds the address shown to the TinyDB list
 * Constant.bookmarkslist. The other browsers extend it and only name their site.
 */
public class BrowseBeTube extends AppCompatActivity {

    AdvancedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_be_tube);

        webView = (AdvancedWebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps followed links inside this screen and records each page that starts loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                addToHistory(url);
            }
        });

        findViewById(R.id.btn_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBookmark();
            }
        });

        String url = getSiteUrl();
        addToHistory(url);
        webView.loadUrl(url);
    }

    /**
     * The address this screen opens; subclasses name their own site.
     */
    protected String getSiteUrl() {
        return getIntent().getStringExtra("opensite");
    }

    /**
     * Adds url to a copy of the "history" set and saves the copy: the set the preferences hand
     * out must not be changed.
     */
    void addToHistory(String url) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Set<String> history = new HashSet<>(preferences.getStringSet("history", new HashSet<String>()));
        history.add(url);
        preferences.edit().putStringSet("history", history).apply();
    }

    /**
     * Adds the address shown to the bookmarks, once; nothing is shown before a page starts.
     */
    void addBookmark() {
        String url = webView.getUrl();
        if (url == null) {
            return;
        }
        TinyDB tinyDB = new TinyDB(this);
        ArrayList<String> bookmarks = tinyDB.getListString(Constant.bookmarkslist);
        if (!bookmarks.contains(url)) {
            bookmarks.add(url);
            tinyDB.putListString(Constant.bookmarkslist, bookmarks);
        }
        Toast.makeText(this, "Bookmarked", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
