/*
 * Stand-in for the YouTube Android Player API's support fragment, which is not served here. Like
 * YouTubePlayerView, it finds no YouTube service on this machine and shows nothing.
 */
package com.google.android.youtube.player;

import android.support.v4.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment {

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }
}
