package com.pelvolor.kishorekumarsuperhitsongs;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/**
 * The player, started with the intent the details screen builds.
 */
public class VideoPlayerTest extends AppTestSupport {


    @Test
    public void playerCuesTheVideoAndReportsAnEmptyKey() {
        HomeScreenActivity home = launchHome();
        VDescriptionActivity details = launch(VDescriptionActivity.class, VideoDetailsTest.tapTrending(home, 1));
        details.findViewById(R.id.playButton).performClick();
        Intent play = nextStartedActivity();

        VideoActivity player = launch(VideoActivity.class, play);
        waitFor(() -> "4Gm_PO-Cxcq".equals(cuedText(player)));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The player refuses an empty key; the activity says so and cues nothing.
        VideoActivity noKey = launch(VideoActivity.class, new Intent(play).putExtra("apiKey", ""));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error while initializing YouTubePlayer.", ShadowToast.getTextOfLatestToast());
        assertEquals("", cuedText(noKey));
    }

    /** Text of the player stand-in's view: a frame whose child 0 shows the cued id. */
    private static String cuedText(VideoActivity player) {
        ViewGroup frame = (ViewGroup) player.getFragmentManager()
                .findFragmentByTag(YouTubePlayerFragment.class.getSimpleName()).getView();
        return ((TextView) frame.getChildAt(0)).getText().toString();
    }
}
