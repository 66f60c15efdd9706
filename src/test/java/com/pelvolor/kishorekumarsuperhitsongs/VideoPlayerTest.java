package com.pelvolor.kishorekumarsuperhitsongs;

import static com.pelvolor.kishorekumarsuperhitsongs.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/**
 * Job 10, the player, started with the intent the details screen builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1100dp")
public class VideoPlayerTest {

    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = startServers(CATALOGUE);
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void playerCuesTheVideoAndReportsAnEmptyKey() {
        skipFirstRun();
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
