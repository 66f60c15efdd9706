/*
 * Taps the heart (image_Unfav) on home cells, featured items, View All rows and favourites rows.
 * Each result is checked three ways: the ids read back from the database, the drawable each heart
 * was created from, and the titles the favourites list shows. The home activity is kept as a
 * controller so one test can destroy it and launch a new one, which shows that a favourite is
 * still there after a restart. row, titles, opened, viewAll and KEY come from HomeNavigationTest
 * through the static import, and each tap that opens a screen is followed by reading the intent it
 * started.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import static com.pelvolor.kishorekumarsuperhitsongs.HomeNavigationTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The hearts store and remove favourite categories; the favourites screen lists, opens and
 * removes them.
 */
public class FavouriteCategoriesTest extends AppTestSupport {

    /**
     * The controller is kept beside the activity so the restart test can take it through pause,
     * stop and destroy.
     */
    private ActivityController<HomeScreenActivity> started;
    private HomeScreenActivity home;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        // startHome returns only once the grid has rows, so every test begins with the catalogue
        // shown.
        started = startHome();
        home = started.get();
        grid = home.findViewById(R.id.categoriesList);
    }

    @Test
    public void homeHeartsStoreFavouritesWhichTheFavouritesScreenOpensAndRemoves() {
        // Grid position 5 is a category cell, stored under id 401.
        heart(row(grid, 5)).performClick(); // Romantic Songs
        heart(featuredItem(3)).performClick(); // Golden Era Classics, a featured playlist
        // A second tap takes a favourite back.
        heart(row(grid, 9)).performClick(); // Lullaby Classic
        // The cell is looked up again through row; after the second tap nothing is stored for it.
        heart(row(grid, 9)).performClick();

        // Stored order follows tap order, 401 and then 201, and the cell tapped twice is absent.
        assertEquals(List.of("401", "201"), storedIds());
        assertFavourited(true, row(grid, 5));
        assertFavourited(true, featuredItem(3));
        assertFavourited(false, row(grid, 9));

        FavCategoriesActivity favourites = openFavourites();
        RecyclerView list = favourites.findViewById(R.id.favList);
        // The favourites list shows the titles in the same stored order.
        assertEquals(List.of("Romantic Songs", "Golden Era Classics"), titles(list));
        assertEquals(View.GONE, favourites.findViewById(R.id.notextfound).getVisibility());

        // Row 1 is the playlist favourite, so it opens MainActivity with its playlist code; row 0
        // is the keyword one.
        row(list, 1).findViewById(R.id.viewallLayOut).performClick();
        Intent playlist = opened(MainActivity.class);
        assertEquals("true", playlist.getStringExtra("IsPlayList"));
        assertEquals("PLGoldenEraStub0001", playlist.getStringExtra("PlayListCode"));
        assertEquals(KEY, playlist.getStringExtra("App_YT_KEY"));
        row(list, 0).findViewById(R.id.viewallLayOut).performClick();
        Intent keyword = opened(MainActivity.class);
        assertEquals("classic romantic", keyword.getStringExtra("Keyword"));
        assertEquals("false", keyword.getStringExtra("IsPlayList"));

        // The heart removes the row; the empty text shows once none are left.
        heart(row(list, 0)).performClick();
        // After the first removal one row is left, so the empty text stays hidden.
        assertEquals(List.of("201"), storedIds());
        assertEquals(List.of("Golden Era Classics"), titles(list));
        assertEquals(View.GONE, favourites.findViewById(R.id.notextfound).getVisibility());
        heart(row(list, 0)).performClick();
        // The main looper runs before the empty state is checked, so any update to the list or to
        // notextfound that was posted has been delivered.
        idle();
        assertEquals(List.of(), storedIds());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.notextfound).getVisibility());
        // The home lists are cleared too, for the cells to show no filled heart.
        assertEquals("0", TabsActivity.completeList.get(5).getCategoryFavOrUnFav());
        assertEquals("0", TabsActivity.completeFeatureList.get(3).getCategoryFavOrUnFav());
    }

    @Test
    public void viewAllHeartsStoreAndRemoveAndAStoredVideoOpensItsDetails() {
        // Position 3 opens the Trending section.
        TrendingVideosAllActivity trending = viewAll(grid, 3);
        RecyclerView list = trending.findViewById(R.id.trendingList);
        heart(row(list, 2)).performClick(); // Train to the Hills
        heart(row(list, 1)).performClick(); // Rain Without You, then taken back
        heart(row(list, 1)).performClick();
        assertFavourited(true, row(list, 2));
        assertFavourited(false, row(list, 1));
        // Only id 301 is stored; the id of the row tapped twice went in and came out.
        assertEquals(List.of("301"), storedIds());

        TrendingVideosAllActivity featured = viewAll(grid, 1);
        RecyclerView featuredList = featured.findViewById(R.id.trendingList);
        heart(row(featuredList, 0)).performClick(); // Tonga Ride
        // The featured item is appended after 301 as 204, and its second tap removes it again.
        assertEquals(List.of("301", "204"), storedIds());
        heart(row(featuredList, 0)).performClick();
        assertFavourited(false, row(featuredList, 0));
        assertEquals(List.of("301"), storedIds());

        FavCategoriesActivity favourites = openFavourites();
        RecyclerView favList = favourites.findViewById(R.id.favList);
        assertEquals(List.of("Train to the Hills"), titles(favList));
        row(favList, 0).findViewById(R.id.viewallLayOut).performClick();
        // A favourite stored from a video row opens VDescriptionActivity rather than MainActivity,
        // with that item's video id, title and key.
        Intent video = opened(VDescriptionActivity.class);
        assertEquals("WlroauRA97K", video.getStringExtra("videoId"));
        assertEquals("Train to the Hills", video.getStringExtra("videoTitle"));
        assertEquals(KEY, video.getStringExtra("APPYTKEY"));
    }

    @Test
    public void aStoredFavouriteShowsItsFilledHeartAfterARestart() {
        heart(row(grid, 5)).performClick(); // Romantic Songs
        // The first home is destroyed before a new one is launched, so the filled heart must come
        // from state that outlives the activity.
        started.pause().stop().destroy();
        grid = launchHome().findViewById(R.id.categoriesList);
        assertFavourited(true, row(grid, 5));
        // The tap takes it back rather than storing it twice.
        heart(row(grid, 5)).performClick();
        // An empty list shows that the tap after the restart removed the one row rather than
        // adding a second 401.
        assertEquals(List.of(), storedIds());
    }

    /**
     * Chooses favcat in the home drawer and opens the screen the app starts.
     */
    private FavCategoriesActivity openFavourites() {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only when the menu has a favcat item and the action
        // was handled.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.favcat, 0));
        FavCategoriesActivity favourites = launch(FavCategoriesActivity.class, opened(FavCategoriesActivity.class));
        // Lets the launched list fill before callers read it.
        idle();
        return favourites;
    }

    /**
     * The featured row's item; the row is looked up afresh, as scrolling the grid recycles it.
     */
    private View featuredItem(int position) {
        // Grid position 2 holds the featured horizontal list, and position indexes into that list.
        return row(row(grid, 2).findViewById(R.id.horizontalList), position);
    }

    private static View heart(View row) {
        // Every row kind used here has its heart under the same image_Unfav id.
        return row.findViewById(R.id.image_Unfav);
    }

    private static void assertFavourited(boolean favourited, View row) {
        ImageView heart = (ImageView) heart(row);
        assertEquals(View.VISIBLE, heart.getVisibility());
        // getCreatedFromResId gives the resource the drawable was loaded from, so filled and empty
        // hearts are told apart without comparing pixels.
        assertEquals(favourited ? R.drawable.button_favourited : R.drawable.button_unfavourited,
                shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    private static List<String> storedIds() {
        List<String> ids = new ArrayList<>();
        // A new handler is opened for each read, so the check sees what is stored, in the order
        // getAllFavUnFav returns it.
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        for (Category category : db.getAllFavUnFav()) {
            ids.add(category.getitem_id());
        }
        db.close();
        return ids;
    }
}
