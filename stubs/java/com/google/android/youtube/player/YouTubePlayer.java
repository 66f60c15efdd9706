// Stand-in for the YouTube Android Player API's YouTubePlayer: the player a Provider hands over once it is
// set up, and the listener that hears about it.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video's thumbnail and details without starting playback. */
    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
