/*
 * Checks liking videos from the rows of a category's video list, reading the result back through
 * DatabaseHandler, and checks the liked-videos screen that the options menu opens. On that screen,
 * a tap opens the details and the toggle removes entries until the empty text shows. A second test
 * calls DatabaseHandler directly and checks the favourite-category and liked-video tables for
 * counts, the listing limit, the column mapping and deletes. openCategory, waitForRows, row and
 * titles come from VideoListTest.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import static com.pelvolor.kishorekumarsuperhitsongs.VideoListTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Video;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Liked videos, and the stores of DatabaseHandler it and the favourites rest on.
 */
public class LikedVideosTest extends AppTestSupport {

    @Test
    public void likedVideosAreStoredListedOpenedAndRemoved() throws Exception {
        MainActivity list = openCategory(launchHome(), "Sad Songs");
        ListView videos = list.findViewById(R.id.videoLV);
        // Toggling starts only once all seven rows of the category are listed.
        waitForRows(videos, 7);
        // Like the 1st, 3rd and 5th video, then unlike the 5th.
        for (int row : new int[] {0, 2, 4, 4}) {
            // Trace: rows 0, 2, 4 are liked, then row 4 is unliked. That leaves the videos of rows
            // 0 and 2, read back below in that order with like value 1.
            toggle(videos, row);
        }
        // A fresh handler on the activity's context reads the same table the row toggles wrote.
        DatabaseHandler db = new DatabaseHandler(list);
        List<String> ids = new ArrayList<>();
        for (Video video : db.getAllVideosLikeDisLike()) {
            ids.add(video.getVideoId() + " " + video.getVideoLikeDisLike());
        }
        assertEquals(List.of("0bzMA5oAv-o 1", "-XK5e7HbJuR 1"), ids);

        shadowOf(list).clickMenuItem(R.id.likedvids);
        Intent intent = nextStartedActivity();
        assertEquals(LikedVideosActivity.class.getName(), intent.getComponent().getClassName());
        LikedVideosActivity liked = launch(LikedVideosActivity.class, intent);
        ListView likedList = liked.findViewById(R.id.videoLV);
        View empty = liked.findViewById(R.id.notextfound);
        // The liked screen fills its list after launch, so the row count is polled.
        waitFor(() -> likedList.getChildCount() == 2);
        assertEquals(List.of("Sad Melody 01 - Empty Station", "Sad Melody 03 - Last Lamp in the Lane"),
                titles(likedList));
        assertEquals(View.GONE, empty.getVisibility());

        // A tap opens the video's details.
        likedList.performItemClick(likedList.getChildAt(1), 1, 1);
        Intent details = nextStartedActivity();
        assertEquals(VDescriptionActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("-XK5e7HbJuR", details.getStringExtra("videoId"));
        assertEquals("Sad Melody 03 - Last Lamp in the Lane", details.getStringExtra("videoTitle"));

        // The toggle removes a video; the empty text shows when none are left.
        toggle(likedList, 0);
        waitFor(() -> likedList.getChildCount() == 1);
        assertEquals(List.of("Sad Melody 03 - Last Lamp in the Lane"), titles(likedList));
        assertEquals(View.GONE, empty.getVisibility());
        toggle(likedList, 0);
        // Once the last row is removed, the empty text is visible at once without a wait, and the
        // table holds no likes.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, db.getVideoLikeCount());
    }

    @Test
    public void databaseKeepsFavouritesAndLikes() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Adds twelve rows with item_ids "41" to "412" and every field suffixed with i; the last
        // value is "1" + i, so row 2 has max records "12".
        for (int i = 1; i <= 12; i++) {
            db.addCategoryFav_UnFav(new Category("4" + i, "Name" + i, "Content" + i, "img" + i, "PL" + i,
                    "kw" + i, "true", "1", "6", "vid" + i, "1" + i));
        }
        // A second row with item_id "42" but other field values is added.
        db.addCategoryFav_UnFav(new Category("42", "Name2", "", "", "", "", "false", "1", "6", "", "10"));
        // 12 + 1 = 13: a repeated item_id adds a row instead of replacing the earlier one.
        assertEquals(13, db.getFavUnfavCategoriesCount());
        List<Category> favourites = db.getAllFavUnFav();
        // At most 10 listed, each column in its field.
        assertEquals(10, favourites.size());
        // The second listed row is the i = 2 insert, not the later "42" duplicate, whose max
        // records is "10".
        Category second = favourites.get(1);
        assertEquals(List.of("42", "Name2", "Content2", "img2", "PL2", "kw2", "true", "1", "6", "vid2", "12"),
                List.of(second.getitem_id(), second.getName(), second.getCategoryContent(), second.getImage(),
                        second.getPlayListCode(), second.getKeyword(), second.getIsPlayList(),
                        second.getCategoryFavOrUnFav(), second.getFeatureOrTrending(),
                        second.getTrendingVideoURL(), second.getMaxRecords()));
        // Delete by item_id takes both rows of "42".
        db.deleteFavUnFaveCategories(new Category("42"));
        // 13 − 2 = 11 rows remain after both "42" rows go.
        assertEquals(11, db.getFavUnfavCategoriesCount());
        for (Category category : db.getAllFavUnFav()) {
            assertNotEquals("42", category.getitem_id());
        }

        db.addCVideos_Like_DisLike(new Video("idA", "Title A", "thumbA", "0", "1"));
        db.addCVideos_Like_DisLike(new Video("idB", "Title B", "thumbB", "0", "1"));
        // The delete matches on the video id alone, since only the id is given.
        db.deleteVideoLike(new Video("idA"));
        assertEquals(1, db.getVideoLikeCount());
        Video left = db.getAllVideosLikeDisLike().get(0);
        // Checks that each of the five constructor values comes back through its own getter.
        assertEquals(List.of("idB", "Title B", "thumbB", "0", "1"), List.of(left.getVideoId(), left.getVideoTitle(),
                left.getVideoImageURL(), left.getIsRedirection(), left.getVideoLikeDisLike()));
        db.close();
    }

    /**
     * Clicks the like toggle on a row view that the adapter builds afresh, then lets the click's
     * work finish.
     */
    private static void toggle(ListView videos, int row) {
        row(videos, row).findViewById(R.id.image_disLike).performClick();
        idle();
    }
}
