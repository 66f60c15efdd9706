// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: how setting up a player
// ended.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    DEVELOPER_KEY_INVALID
}
