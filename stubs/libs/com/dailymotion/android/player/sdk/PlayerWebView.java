/*
 * Stand-in for the Dailymotion player SDK's PlayerWebView, which is not served here: a WebView
 * that loads Dailymotion's embedded player page of a video.
 */
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PlayerWebView extends WebView {

    public PlayerWebView(Context context) {
        super(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the player page of the video with this id. */
    public void load(String videoId) {
        getSettings().setJavaScriptEnabled(true);
        loadUrl("https://www.dailymotion.com/embed/video/" + videoId);
    }

    /** The player's own controls are drawn by the page; this stand-in has none to change. */
    public void setFullscreenButton(boolean fullscreenButton) {
    }

    public void setIsWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
