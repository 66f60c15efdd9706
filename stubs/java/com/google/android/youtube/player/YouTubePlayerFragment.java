// Stand-in for the YouTube Android Player API's YouTubePlayerFragment. The real player runs in the YouTube
// app, which is not part of this build: here initialize() hands over, on the main thread, a plain player
// that keeps the cued video id, and the fragment's view is a black frame whose white text shows that id.
// An empty or missing developer key is refused with DEVELOPER_KEY_INVALID, as the real service does.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private final Player player = new Player();
    private TextView videoIdText;

    public static YouTubePlayerFragment newInstance() {
        return new YouTubePlayerFragment();
    }

    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(developerKey)) {
                    listener.onInitializationFailure(YouTubePlayerFragment.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerFragment.this, player, false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setBackgroundColor(Color.BLACK);
        videoIdText = new TextView(inflater.getContext());
        videoIdText.setTextColor(Color.WHITE);
        // A video cued before the view existed shows as soon as it does.
        videoIdText.setText(player.videoId);
        frame.addView(videoIdText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    @Override
    public void onDestroyView() {
        videoIdText = null;
        super.onDestroyView();
    }

    private class Player implements YouTubePlayer {

        private String videoId;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            if (videoIdText != null) {
                videoIdText.setText(videoId);
            }
        }
    }
}
