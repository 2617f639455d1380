/*
 * Stand-in for the YouTube Android Player API's player, which is not served here. No player is
 * ever handed out on this machine (see YouTubePlayerView).
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** What initializes a player: a YouTubePlayerView or a YouTubePlayerSupportFragment. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
