/*
 * Opens VDescriptionActivity from the home grid and checks it, with a fresh home screen launched
 * before each test. Playing and sharing are checked through the extras of the intents the buttons
 * start. Liking and unliking are checked through the liked-video table in DatabaseHandler and
 * through the toggle's drawable. A related-video tap changes the shown video in place, and a
 * related-app tap opens its store page. A video reopened from the liked list, whose intent carries
 * no "APPYTKEY" extra, still plays with the same key as one opened from the trending row.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ServerUtillities;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Video;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;

import java.util.List;

import org.junit.Before;
import org.junit.Test;


/**
 * The video details screen, reached from the home grid.
 */
public class VideoDetailsTest extends AppTestSupport {

    private HomeScreenActivity home;

    @Before
    public void setUp() throws Exception {
        home = launchHome();
    }

    @Test
    public void trendingTapShowsTheVideoWithPlayLikeAndShare() {
        // Trending item 0 is the first of the trending list: "Balcony Call and Reply".
        VDescriptionActivity details = launch(VDescriptionActivity.class, tapTrending(home, 0));
        assertEquals("Balcony Call and Reply", text(details, R.id.videoTitle));
        ImageView thumb = details.findViewById(R.id.videoThumb);
        // The thumbnail is loaded in the background, so the test waits until its drawable is
        // Picasso's.
        waitFor(() -> thumb.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        Intent play = click(details, R.id.playButton);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // VideoActivity receives the key and the video id as extras.
        assertEquals("STUB-YT-KEY-APP11", play.getStringExtra("apiKey"));
        assertEquals("BpRVa68R0bE", play.getStringExtra("videoId"));

        // The like toggle stores the video, then removes it.
        ImageView like = details.findViewById(R.id.image_disLike);
        like.performClick();
        List<Video> liked = liked(details);
        assertEquals(1, liked.size());
        assertEquals("BpRVa68R0bE", liked.get(0).getVideoId());
        assertEquals("Balcony Call and Reply", liked.get(0).getVideoTitle());
        // The resource the drawable was made from shows the toggle's state: like_image when liked,
        // dislik_image after unliking.
        assertEquals(R.drawable.like_image, shadowOf(like.getDrawable()).getCreatedFromResId());
        like.performClick();
        assertEquals(0, liked(details).size());
        assertEquals(R.drawable.dislik_image, shadowOf(like.getDrawable()).getCreatedFromResId());

        Intent share = click(details, R.id.shareButton).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text begins with the title, ": ", the share link prefix and then the video id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Balcony Call and Reply: " + ServerUtillities.videoShareLink + "BpRVa68R0bE"));
    }

    @Test
    public void relatedVideoShowsOnTheScreenAndRelatedAppOpensItsStorePage() {
        // Lullaby Classic, a single-video category cell.
        RecyclerView grid = home.findViewById(R.id.categoriesList);
        // Position 9 may lie below the visible cells, so the grid is scrolled and the test waits
        // for its view holder.
        grid.scrollToPosition(9);
        waitFor(() -> grid.findViewHolderForAdapterPosition(9) != null);
        grid.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.categoryLayOut).performClick();
        VDescriptionActivity details = launch(VDescriptionActivity.class, nextStartedActivity());
        assertEquals("Lullaby Classic", text(details, R.id.videoTitle));

        RecyclerView related = details.findViewById(R.id.relatedVideosList);
        waitFor(() -> related.getChildCount() == 3);
        // Tapping related video 1 changes the shown title and the video id that Play passes, with
        // no new activity started.
        related.getChildAt(1).performClick();
        assertEquals("Rain Without You", text(details, R.id.videoTitle));
        assertEquals("4Gm_PO-Cxcq", click(details, R.id.playButton).getStringExtra("videoId"));

        // Only the slider's app link is a related app.
        RecyclerView apps = details.findViewById(R.id.relatedAppsList);
        waitFor(() -> apps.getChildCount() > 0);
        assertEquals(1, apps.getAdapter().getItemCount());
        assertEquals("Old Songs Radio", ((TextView) apps.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        apps.getChildAt(0).performClick();
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The related app's link uses http, while the drawer's store links use https.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.oldsongs.radio", store.getDataString());
    }

    @Test
    public void likedVideoReopenedFromTheLikedListPlaysWithTheCatalogueKey() {
        // Trending item 2 ("Train to the Hills") is liked first, then item 1 ("Rain Without You").
        VDescriptionActivity first = launch(VDescriptionActivity.class, tapTrending(home, 2));
        first.findViewById(R.id.image_disLike).performClick();
        VDescriptionActivity second = launch(VDescriptionActivity.class, tapTrending(home, 1));
        second.findViewById(R.id.image_disLike).performClick();

        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.likedvids));
        LikedVideosActivity likedList = launch(LikedVideosActivity.class, nextStartedActivity());
        ListView rows = likedList.findViewById(R.id.videoLV);
        assertEquals(2, rows.getAdapter().getCount());
        // Row 1 is "Rain Without You", the second video liked, so the liked list keeps the order
        // of liking.
        rows.performItemClick(null, 1, 1);
        Intent opened = nextStartedActivity();
        // There is no "APPYTKEY" extra, yet Play below still passes the same key as the trending
        // row does.
        assertNull(opened.getStringExtra("APPYTKEY"));

        VDescriptionActivity details = launch(VDescriptionActivity.class, opened);
        assertEquals("Rain Without You", text(details, R.id.videoTitle));
        Intent play = click(details, R.id.playButton);
        assertEquals("STUB-YT-KEY-APP11", play.getStringExtra("apiKey"));
        assertEquals("4Gm_PO-Cxcq", play.getStringExtra("videoId"));
    }

    /** Taps item i of the home screen's trending row and returns the intent it started. */
    static Intent tapTrending(HomeScreenActivity home, int i) {
        RecyclerView grid = home.findViewById(R.id.categoriesList);
        // Adapter position 3 is the trending row; its horizontalList holds the items.
        RecyclerView row = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.horizontalList);
        // Waits until item i is laid out, that is, until there are at least i + 1 children.
        waitFor(() -> row.getChildCount() > i);
        row.getChildAt(i).performClick();
        return nextStartedActivity();
    }

    private static Intent click(VDescriptionActivity details, int id) {
        details.findViewById(id).performClick();
        return nextStartedActivity();
    }

    private static List<Video> liked(Context context) {
        // Each call opens and closes its own handler, so the likes are read afresh after every
        // toggle.
        DatabaseHandler db = new DatabaseHandler(context);
        List<Video> videos = db.getAllVideosLikeDisLike();
        db.close();
        return videos;
    }

    private static String text(VDescriptionActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }
}
