/*
 * Launches home on the catalogue from StubServers and taps each kind of item: category cells,
 * slider pages, featured and trending items, View All headings and the rows of the screens they
 * open. After each tap, opened takes the single started intent and checks its target class, and
 * the test then checks the extras the app put in it. row, page, opened, titles, viewAll and KEY
 * are shared with the other tests in the package.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;


/**
 * Taps on the home grid's categories, slider pages, featured and trending rows and
 * View All, following the intents the app starts.
 */
public class HomeNavigationTest extends AppTestSupport {

    /**
     * The key value the intents carry as App_YT_KEY, APPYTKEY or apiKey, and that
     * TrendingVideosAllActivity holds in app_yt_key.
     */
    static final String KEY = "STUB-YT-KEY-APP11";
    /**
     * Prefix of the store-page URI; the tests append the package name.
     */
    static final String STORE = "http://play.google.com/store/apps/details?id=";

    private RecyclerView grid;

    @Test
    public void categoryCellsOpenKeywordAndPlaylistListsTheVideoAndTheStorePage() {
        grid = launchHome().findViewById(R.id.categoriesList);
        row(grid, 5).performClick(); // Romantic Songs
        Intent keyword = opened(MainActivity.class);
        assertEquals("classic romantic", keyword.getStringExtra("Keyword"));
        assertEquals("false", keyword.getStringExtra("IsPlayList"));
        // max_records arrives as the string "10", so getStringExtra is used rather than an int
        // read.
        assertEquals("10", keyword.getStringExtra("max_records"));
        assertEquals(KEY, keyword.getStringExtra("App_YT_KEY"));

        // Position 7 is a playlist cell, so the same MainActivity gets IsPlayList "true" and a
        // playlist code instead of a keyword.
        row(grid, 7).performClick(); // Evergreen Hits
        Intent playlist = opened(MainActivity.class);
        assertEquals("true", playlist.getStringExtra("IsPlayList"));
        assertEquals("PLEvergreenHitsStub0001", playlist.getStringExtra("PlayListCode"));

        row(grid, 9).performClick(); // Lullaby Classic
        // A video cell skips the list and opens the details screen directly.
        Intent video = opened(VDescriptionActivity.class);
        assertEquals("tznRO8MZsw5", video.getStringExtra("videoId"));
        assertEquals("Lullaby Classic", video.getStringExtra("videoTitle"));
        assertEquals(KEY, video.getStringExtra("APPYTKEY"));

        // The redirection cell has no heart and opens the store page of its package.
        View karaoke = row(grid, 11);
        assertEquals(View.GONE, karaoke.findViewById(R.id.image_Unfav).getVisibility());
        karaoke.performClick();
        // null skips the class check, because this intent names no component, only ACTION_VIEW and
        // a URI.
        Intent store = opened(null);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "com.example.oldsongs.karaoke", store.getDataString());
    }

    @Test
    public void sliderPagesOpenTheStorePageThePlayerAndThePlaylist() {
        grid = launchHome().findViewById(R.id.categoriesList);
        ViewPager pager = row(grid, 0).findViewById(R.id.sliderPager);
        // Row 0 holds the slider, and each of its three pages is tapped once.
        assertEquals(3, pager.getAdapter().getCount());

        page(pager, 0).performClick(); // Old Songs Radio
        Intent store = opened(null);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "com.example.oldsongs.radio", store.getDataString());

        page(pager, 1).performClick(); // Stage Show Medley
        // A slider video opens VideoActivity with the key under apiKey, whereas video cells in the
        // grid open VDescriptionActivity.
        Intent player = opened(VideoActivity.class);
        assertEquals(KEY, player.getStringExtra("apiKey"));
        assertEquals("yH96RqdoLCB", player.getStringExtra("videoId"));

        page(pager, 2).performClick(); // Golden Era Collection
        Intent playlist = opened(MainActivity.class);
        assertEquals("true", playlist.getStringExtra("IsPlayList"));
        assertEquals("PLGoldenEraStub0001", playlist.getStringExtra("PlayListCode"));
        assertEquals("10", playlist.getStringExtra("max_records"));
        assertEquals(KEY, playlist.getStringExtra("App_YT_KEY"));
    }

    @Test
    public void featuredAndTrendingItemsOpenPlaylistOrVideo() {
        grid = launchHome().findViewById(R.id.categoriesList);
        // Featured items mix a video at position 0 and a playlist at position 2, which open
        // different screens.
        RecyclerView featured = row(grid, 2).findViewById(R.id.horizontalList);
        row(featured, 0).performClick(); // Tonga Ride
        Intent video = opened(VDescriptionActivity.class);
        assertEquals("oXImZ2eQtSf", video.getStringExtra("videoId"));
        assertEquals(KEY, video.getStringExtra("APPYTKEY"));

        row(featured, 2).performClick(); // Seventies Melodies
        Intent playlist = opened(MainActivity.class);
        assertEquals("true", playlist.getStringExtra("IsPlayList"));
        assertEquals("PLSeventiesStub0001", playlist.getStringExtra("PlayListCode"));
        assertEquals(KEY, playlist.getStringExtra("App_YT_KEY"));

        RecyclerView trending = row(grid, 3).findViewById(R.id.horizontalList);
        row(trending, 0).performClick(); // Balcony Call and Reply
        Intent trendingVideo = opened(VDescriptionActivity.class);
        assertEquals("BpRVa68R0bE", trendingVideo.getStringExtra("videoId"));
        assertEquals("Balcony Call and Reply", trendingVideo.getStringExtra("videoTitle"));
    }

    @Test
    public void viewAllListsTheWholeSectionAndItsTapsOpenTheSame() {
        grid = launchHome().findViewById(R.id.categoriesList);
        // Position 1 is the Featured heading.
        TrendingVideosAllActivity all = viewAll(grid, 1);
        assertEquals("Featured", ((TextView) all.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        RecyclerView list = all.findViewById(R.id.trendingList);
        // cat_per_rows "2" and the key arrive as sent.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The key is read straight from the activity's field rather than from an intent.
        assertEquals(KEY, all.app_yt_key);
        // titles scrolls through every adapter position, so all four items are read even if they
        // do not all fit on screen.
        assertEquals(List.of("Tonga Ride", "Wandering Heart", "Seventies Melodies", "Golden Era Classics"), titles(list));

        row(list, 3).findViewById(R.id.viewallLayOut).performClick(); // Golden Era Classics
        Intent playlist = opened(MainActivity.class);
        assertEquals("true", playlist.getStringExtra("IsPlayList"));
        assertEquals("PLGoldenEraStub0001", playlist.getStringExtra("PlayListCode"));
        assertEquals(KEY, playlist.getStringExtra("App_YT_KEY"));
        row(list, 1).findViewById(R.id.viewallLayOut).performClick(); // Wandering Heart
        assertEquals("ycKmlI3Fu29", opened(VDescriptionActivity.class).getStringExtra("videoId"));

        // Position 3 is the Trending heading, whose list holds three videos.
        TrendingVideosAllActivity trending = viewAll(grid, 3);
        assertEquals("Trending", ((TextView) trending.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        RecyclerView trendingList = trending.findViewById(R.id.trendingList);
        assertEquals(List.of("Balcony Call and Reply", "Rain Without You", "Train to the Hills"), titles(trendingList));
        row(trendingList, 1).findViewById(R.id.viewallLayOut).performClick(); // Rain Without You
        Intent video = opened(VDescriptionActivity.class);
        assertEquals("4Gm_PO-Cxcq", video.getStringExtra("videoId"));
        assertEquals(KEY, video.getStringExtra("APPYTKEY"));
    }

    @Test
    public void catPerRowsOneMeansThreeColumnsOnHomeAndInViewAll() throws Exception {
        // cat_per_rows "1" stands for three columns; View All is sent the normalised count.
        serveCatalogueWith("cat_per_rows", "1");
        grid = launchHome().findViewById(R.id.categoriesList);

        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        row(grid, 3).findViewById(R.id.txtViewAll).performClick();
        Intent intent = opened(TrendingVideosAllActivity.class);
        // The extra carries "3", not the catalogue's "1", so this test opens the screen itself:
        // viewAll would fail on its "2" check.
        assertEquals("3", intent.getStringExtra("cat_per_rows"));
        RecyclerView list = launch(TrendingVideosAllActivity.class, intent).findViewById(R.id.trendingList);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    /**
     * Taps View All in the heading at the grid position and opens the screen the app starts.
     */
    static TrendingVideosAllActivity viewAll(RecyclerView grid, int position) {
        row(grid, position).findViewById(R.id.txtViewAll).performClick();
        Intent intent = opened(TrendingVideosAllActivity.class);
        assertEquals("2", intent.getStringExtra("cat_per_rows"));
        // These checks hold for every caller: cat_per_rows "2", and viewAllNewOrTrending 0 for
        // position 1 (Featured) and 1 for any other position, such as 3 (Trending).
        assertEquals(position == 1 ? 0 : 1, intent.getIntExtra("viewAllNewOrTrending", -1));
        assertEquals(KEY, intent.getStringExtra("App_YT_KEY"));
        TrendingVideosAllActivity all = launch(TrendingVideosAllActivity.class, intent);
        // Lets the launched list fill before callers read its rows.
        idle();
        return all;
    }

    /**
     * Scrolls the list to the position and returns that row's view, laid out.
     */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout, so the looper is run until a holder for that
        // position is bound, failing after the 15-second limit of waitFor.
        list.scrollToPosition(position);
        idle();
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // The view can be recycled by a later scroll, so callers look a row up again rather than
        // keeping it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Shows the slider page (as a swipe does) and returns its image.
     */
    static View page(ViewPager pager, int position) {
        // false jumps to the page without animation, so a single idle settles it.
        pager.setCurrentItem(position, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // ViewPager also keeps neighbouring pages as children, so the current one is the child
            // whose left edge, less the padding, equals the scroll offset: with no page margin,
            // page 2 of width 720 has left 1440 when scrollX is 1440.
            if (child.getLeft() - pager.getPaddingLeft() == pager.getScrollX()) {
                return child.findViewById(R.id.image);
            }
        }
        // Reached when no laid-out child lines up with the scroll offset.
        throw new AssertionError("no page " + position);
    }

    /**
     * The one activity started by the last tap; activity null means an implicit intent.
     */
    static Intent opened(Class<?> activity) {
        Intent intent = nextStartedActivity();
        assertNotNull("nothing opened", intent);
        // Reading also takes the intent off the queue, so a second non-null read means the tap
        // started two activities.
        assertNull("opened twice", nextStartedActivity());
        if (activity != null) {
            assertEquals(activity.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Each title is read through row, which leaves the list scrolled to its last item.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return titles;
    }
}
