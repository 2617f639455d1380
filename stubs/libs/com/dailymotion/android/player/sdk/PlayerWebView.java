/*
 * Stand-in for the Dailymotion player SDK's PlayerWebView, which is not served here: a WebView
 * that loads Dailymotion's embedded player page of a video, and hands the events that the page
 * reports through its "player" bridge to the event listener.
 */
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;

public class PlayerWebView extends WebView {

    /** Reported when the player's fullscreen button is pressed. */
    public static final String EVENT_FULLSCREEN_TOGGLE_REQUESTED = "fullscreen_toggle_requested";

    /** Told, on the main thread, of each event with its parameters. */
    public interface EventListener {
        void onEvent(String event, HashMap<String, String> map);
    }

    private EventListener eventListener;

    public PlayerWebView(Context context) {
        super(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the player page of the video with this id. */
    public void load(String videoId) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "player");
        loadUrl("https://www.dailymotion.com/embed/video/" + videoId);
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    /** The player's own controls are drawn by the page; this stand-in has none to change. */
    public void setFullscreenButton(boolean fullscreenButton) {
    }

    public void setIsWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** What the page calls: an event as a query string, "event=NAME&amp;key=value...". */
    public class Bridge {
        @JavascriptInterface
        public void triggerEvent(String query) {
            Uri uri = Uri.parse("?" + query);
            final HashMap<String, String> map = new HashMap<>();
            for (String key : uri.getQueryParameterNames()) {
                map.put(key, uri.getQueryParameter(key));
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (eventListener != null) {
                        eventListener.onEvent(map.get("event"), map);
                    }
                }
            });
        }
    }
}
