/*
 * Checks which banner class each screen puts in adsLayout for a given ads_by value, that taps
 * still open the next screen, and how back presses move a shared counter. A @Before stores one
 * favourite category and one liked video, so the favourites and liked screens have a first row to
 * tap. checkScreens walks from home through the detail, list, View All, favourites and liked
 * screens. follow launches each started intent, and assertBanner checks the banner on each screen.
 * The first test restarts the servers with an edited catalogue between two walks.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.Utillities;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Video;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/**
 * Ads: the banner of each screen per ads_by, taps going on when no interstitial loaded, and
 * the back-press interstitial cadence.
 */
public class AdsTest extends AppTestSupport {

    /** A favourite category and a liked video, for the taps on their screens. */
    @Before
    public void storeFavouriteAndLike() {
        // Superclass @Before methods run first, so Global.ImageUrl already points at the servers
        // when the image URL below is built.
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Id 401 and keyword "classic romantic" match the Romantic Songs cell that tapCategory and
        // the other tests use.
        db.addCategoryFav_UnFav(new Category("401", "Romantic Songs", "", Global.ImageUrl + "cat_romantic.png", "", "classic romantic", "false", "1", "0", "", "10"));
        // Stored through the Like/DisLike call, so LikedVideosActivity has a row 0 for the taps in
        // checkScreens.
        db.addCVideos_Like_DisLike(new Video("0bzMA5oAv-o", "Sad Melody 01 - Empty Station", "", "0", "1"));
        db.close();
    }

    @Test
    public void eachScreenShowsTheBannerOfAdsByAndTapsStillOpen() throws Exception {
        // With the catalogue as served, every screen is expected to hold a Google Mobile Ads
        // AdView.
        checkScreens(com.google.android.gms.ads.AdView.class);

        // Restarts the servers on a copy with ads_by "1"; screens launched from then on must hold
        // the com.facebook.ads AdView instead.
        serveCatalogueWith("ads_by", "1");
        checkScreens(com.facebook.ads.AdView.class);
    }

    @Test
    public void adsByTwoShowsNoBannerAndTapsStillOpen() throws Exception {
        serveCatalogueWith("ads_by", "2");
        // No ad choice yet, as in a new process.
        TabsActivity.whichAdShow = -1;
        // With null, waitFor returns at once, and assertBanner expects an empty adsLayout on each
        // screen.
        checkScreens(null);
    }

    @Test
    public void backPressGoesThroughTheInterstitialEveryThirdPressAcrossScreens() {
        HomeScreenActivity home = launchHome();
        // Home start-up is expected to have set these statics: back interstitials on, with a back
        // count of 2.
        assertEquals(1, TabsActivity.isAdShownOnActivityBack);
        assertEquals(2, TabsActivity.adsShowenBackCount);
        // Both intents are captured once and reused, so each press below acts on a freshly
        // launched screen.
        Intent list = tapCategory(home);
        Intent viewAll = tapViewAll(home);

        // The counter is static and outlives screens and tests, so it is zeroed before the presses
        // are counted.
        Utillities.overAllCount = 0;
        // The counter expected after each press climbs 1, 2 and returns to 0 on the third, and
        // then repeats for presses 3 to 5.
        int[] counts = {1, 2, 0, 1, 2, 0};
        for (int i = 0; i < counts.length; i++) {
            // Even presses use MainActivity and odd ones TrendingVideosAllActivity, so the cadence
            // has to run across both screens.
            Activity screen = i % 2 == 0 ? launch(MainActivity.class, list) : launch(TrendingVideosAllActivity.class, viewAll);
            screen.onBackPressed();
            idle();
            // Every press leaves; the third (counter reset) leaves through the interstitial path.
            assertTrue("press " + i, screen.isFinishing());
            assertEquals("press " + i, counts[i], Utillities.overAllCount);
        }
    }

    /**
     * Home and the screens reached from it hold one banner of the given class (none for null);
     * taps open.
     */
    private static void checkScreens(Class<?> banner) {
        HomeScreenActivity home = launchHome();
        // A non-null banner may be added after setup, so the wait lasts until adsLayout has a
        // child; with null there is nothing to wait for.
        waitFor(() -> banner == null || ((ViewGroup) home.findViewById(R.id.adsLayout)).getChildCount() > 0);
        assertBanner(banner, home);
        assertBanner(banner, follow(VDescriptionActivity.class, VideoDetailsTest.tapTrending(home, 0)));
        ViewPager pager = HomeNavigationTest.row(home.findViewById(R.id.categoriesList), 0).findViewById(R.id.sliderPager);
        // The third slider page opens MainActivity; it is followed only to check that the tap went
        // through, with no banner check.
        HomeNavigationTest.page(pager, 2).performClick();
        follow(MainActivity.class, nextStartedActivity());

        // Two taps each, as taps alternate between opening at once and the interstitial path.
        MainActivity list = follow(MainActivity.class, tapCategory(home));
        assertBanner(banner, list);
        ListView videos = list.findViewById(R.id.videoLV);
        // The list fills after launch, so the taps wait for at least one item.
        waitFor(() -> videos.getAdapter().getCount() > 0);
        for (int tap = 0; tap < 2; tap++) {
            // A null view still calls the ListView's item listener for position 0.
            videos.performItemClick(null, 0, 0);
            assertBanner(banner, follow(VDescriptionActivity.class, nextStartedActivity()));
        }
        TrendingVideosAllActivity viewAll = follow(TrendingVideosAllActivity.class, tapViewAll(home));
        assertBanner(banner, viewAll);
        RecyclerView items = viewAll.findViewById(R.id.trendingList);
        waitFor(() -> items.getChildCount() > 0);
        for (int tap = 0; tap < 2; tap++) {
            // The same first cell is tapped twice; only the started class is checked, and the
            // detail screens are not launched.
            items.getChildAt(0).findViewById(R.id.viewallLayOut).performClick();
            assertEquals(VDescriptionActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        }

        NavigationView nav = home.findViewById(R.id.nav_view);
        // The drawer choice is sent straight to the activity's listener, then the intent it starts
        // is followed.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.favcat));
        FavCategoriesActivity favourites = follow(FavCategoriesActivity.class, nextStartedActivity());
        assertBanner(banner, favourites);
        RecyclerView favList = favourites.findViewById(R.id.favList);
        for (int tap = 0; tap < 2; tap++) {
            // Row 0 is the category stored by the @Before.
            HomeNavigationTest.row(favList, 0).findViewById(R.id.viewallLayOut).performClick();
            follow(MainActivity.class, nextStartedActivity());
        }
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.likedvids));
        LikedVideosActivity liked = follow(LikedVideosActivity.class, nextStartedActivity());
        assertBanner(banner, liked);
        ListView likedList = liked.findViewById(R.id.videoLV);
        for (int tap = 0; tap < 2; tap++) {
            // Row 0 is the video stored by the @Before.
            likedList.performItemClick(null, 0, 0);
            follow(VDescriptionActivity.class, nextStartedActivity());
        }
    }

    private static void assertBanner(Class<?> banner, Activity screen) {
        ViewGroup ads = screen.findViewById(R.id.adsLayout);
        // The screen's toString names the screen in the failure message; exactly one child is
        // required when a class is given.
        assertEquals(screen.toString(), banner == null ? 0 : 1, ads.getChildCount());
        if (banner != null) {
            // Compares exact classes, so a subclass of the expected AdView would fail.
            assertEquals(screen.toString(), banner, ads.getChildAt(0).getClass());
        }
    }

    /**
     * Fails if nothing was started or a different activity was, then runs the intent's activity
     * through setup().
     */
    private static <T extends Activity> T follow(Class<T> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /** Romantic Songs, the first category cell. */
    private static Intent tapCategory(HomeScreenActivity home) {
        RecyclerView grid = home.findViewById(R.id.categoriesList);
        // getChildAt counts attached views, so index 5 is adapter position 5 only while the grid
        // sits at its top.
        grid.getChildAt(5).findViewById(R.id.categoryLayOut).performClick();
        return nextStartedActivity();
    }

    /** View All of the featured heading. */
    private static Intent tapViewAll(HomeScreenActivity home) {
        RecyclerView grid = home.findViewById(R.id.categoriesList);
        // Child 1 is the Featured heading, which viewAll treats as position 1.
        grid.getChildAt(1).findViewById(R.id.txtViewAll).performClick();
        return nextStartedActivity();
    }
}
