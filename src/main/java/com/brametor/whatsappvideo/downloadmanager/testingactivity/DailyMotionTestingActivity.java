/*
 * Hosts a Dailymotion PlayerWebView that loads one fixed video and switches between fullscreen
 * landscape and a portrait strip 215 dp high. The event listener passes fullscreen toggle requests
 * to onFullScreenToggleRequested. That method flips mFullscreen through setFullScreenInternal,
 * then sets the orientation and the player's size to match. onPause and onResume pass the
 * lifecycle on to the player.
 */
package com.brametor.whatsappvideo.downloadmanager.testingactivity;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.brametor.whatsappvideo.downloadmanager.R;

import java.util.HashMap;

public class DailyMotionTestingActivity extends AppCompatActivity {

    /**
     * False until the first toggle request. setFullScreenInternal is the only place that changes
     * it.
     */
    private boolean mFullscreen = false;
    private PlayerWebView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailymotion_plyaer);

        mVideoView = (PlayerWebView) findViewById(R.id.dm_player_web_view);
        // The player's fullscreen button reaches the toggle as an event.
        mVideoView.setEventListener(new PlayerWebView.EventListener() {
            @Override
            public void onEvent(String event, HashMap<String, String> map) {
                if (PlayerWebView.EVENT_FULLSCREEN_TOGGLE_REQUESTED.equals(event)) {
                    onFullScreenToggleRequested();
                }
            }
        });

// Configure the player.
        mVideoView.load("x6gcsgl");

// Set to true to enable debugging the player using chrome://inspect.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            mVideoView.setIsWebContentsDebuggingEnabled(true);
        }
    }


    public void onFullScreenToggleRequested() {
        // The flag is flipped first, so the branch below tests the new mode: from false it becomes
        // true and goes landscape.
        setFullScreenInternal(!mFullscreen);
        LinearLayout.LayoutParams params;
        if (mFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            // 215 dp is converted to pixels with the screen density. A density of 2.0 gives 430 px
            // and 3.0 gives 645 px, with the cast truncating any fraction.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (215 * getResources().getDisplayMetrics().density));
        }
        mVideoView.setLayoutParams(params);
    }

    private void setFullScreenInternal(boolean fullscreen) {
        mFullscreen = fullscreen;
        // Tells the player which state its fullscreen button should show.
        mVideoView.setFullscreenButton(mFullscreen);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the player only on API 11 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mVideoView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mVideoView.onResume();
        }
    }
}
