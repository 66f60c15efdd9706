/*
 * Plays one YouTube video full screen, using the API key and video id from the launching intent.
 * It reuses a player fragment already found under its tag, or adds a new one over the content
 * area. It then initializes that fragment with the key, cues the video on success, and shows a
 * toast on failure.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

public class VideoActivity extends YouTubeBaseActivity {

    private Intent videoIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fullscreen_demo);

        videoIntent = getIntent();

        FragmentManager fragmentManager = getFragmentManager();
        String tag = YouTubePlayerFragment.class.getSimpleName();
        // Looking the fragment up by tag prevents a second player from being added when the
        // activity is recreated.
        YouTubePlayerFragment youTubPlayerFragment = (YouTubePlayerFragment) fragmentManager.findFragmentByTag(tag);

        if (youTubPlayerFragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            youTubPlayerFragment = YouTubePlayerFragment.newInstance();
            fragmentTransaction.add(android.R.id.content, youTubPlayerFragment, tag);
            fragmentTransaction.commit();
        }

        youTubPlayerFragment.initialize(videoIntent.getStringExtra("apiKey"), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                String videoId = videoIntent.getStringExtra("videoId");
                if (!TextUtils.isEmpty(videoId)) {
                    // cueVideo loads the video without starting playback. An empty or missing id
                    // leaves the player idle.
                    player.cueVideo(videoId);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                Toast.makeText(VideoActivity.this, "Error while initializing YouTubePlayer.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
