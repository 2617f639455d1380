/*
 * Stand-in for the YouTube Android Player API's result codes, which are not served here.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    /** The YouTube service the player needs is not on this device. */
    SERVICE_MISSING
}
