package com.pelvolor.kishorekumarsuperhitsongs;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ServerUtillities;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The video list (MainActivity), opened from a category cell of the home grid.
 */
// A phone on which two video rows fill the list: MainActivity.onScroll pages once the last but one
// row is the first one visible.
@Config(qualifiers = "w360dp-h600dp")
public class VideoListTest extends AppTestSupport {

    private static final String[] SLIDER_NAMES = {"Old Songs Radio", "Stage Show Medley", "Golden Era Collection"};


    @Test
    public void keywordCategoryListsResultsWithPromotedRowAndPagesOnScroll() {
        MainActivity list = openCategory(launchHome(), "Romantic Songs");
        ListView videos = list.findViewById(R.id.videoLV);
        // max_records "10": ten of the 13 results, then the promoted row.
        waitForRows(videos, 11);
        List<String> titles = titles(videos);
        assertEquals("Classic Romantic Song 01 - Moonlight on the Lake", titles.get(0));
        assertEquals("Classic Romantic Song 10 - Blue Silk Scarf", titles.get(9));
        assertPromoted(videos, 10);
        TextView content = list.findViewById(R.id.txtcontent);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("Love songs from the classic films.", content.getText().toString());

        // Scrolled to the end, the next page is appended.
        scrollToEnd(videos);
        waitForRows(videos, 15);
        titles = titles(videos);
        assertEquals("Classic Romantic Song 11 - First Monsoon", titles.get(11));
        assertEquals("Classic Romantic Song 13 - Old Radio Serenade", titles.get(13));
        assertPromoted(videos, 14);
    }

    @Test
    public void playlistCategoryLeavesOutPrivateAndDeletedVideos() {
        MainActivity list = openCategory(launchHome(), "Evergreen Hits");
        ListView videos = list.findViewById(R.id.videoLV);
        // Page of 15 entries: the private one (4th) is left out.
        waitForRows(videos, 15);
        scrollToEnd(videos);
        // Last 5 entries: the deleted one (16th) is left out.
        waitForRows(videos, 20);
        List<String> titles = titles(videos);
        assertEquals("Evergreen Hit 03 - Morning Raga", titles.get(2));
        assertEquals("Evergreen Hit 04 - Street of Dreams", titles.get(3));
        assertEquals("Classic Romantic Song 04 - Evening Breeze", titles.get(13));
        assertPromoted(videos, 14);
        assertEquals("Sad Melody 01 - Empty Station", titles.get(15));
        assertEquals("Film Duet 02 - Boat Song", titles.get(18));
        assertPromoted(videos, 19);
        assertFalse(titles.contains("Private video"));
        assertFalse(titles.contains("Deleted video"));
    }

    @Test
    public void failedFirstPageOffersRetryAndFailedLaterPageShowsToast() throws Exception {
        HomeScreenActivity home = launchHome();
        String realApi = ServerUtillities.apiUrl;
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // Nothing listens on this port yet: the first page fails.
        ServerUtillities.apiUrl = "http://127.0.0.1:" + port + "/youtube/v3/";
        MainActivity list = openCategory(home, "Romantic Songs");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error: Internet connection problem.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The API comes up on that port (redirecting to the stand-in); Retry loads the list.
        HttpServer api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api.createContext("/youtube/v3/", ex -> {
            ex.getResponseHeaders().set("Location", realApi + ex.getRequestURI().toString().substring("/youtube/v3/".length()));
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        api.start();
        ListView videos = list.findViewById(R.id.videoLV);
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            waitForRows(videos, 11);
        } finally {
            api.stop(0);
        }

        // A later page that fails: a toast, the list stays.
        scrollToEnd(videos);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Internet problem, unable to load more videos..", ShadowToast.getTextOfLatestToast());
        assertEquals(11, videos.getAdapter().getCount());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Taps the named category cell of the home grid and launches the intent it starts. */
    static MainActivity openCategory(HomeScreenActivity home, String name) {
        RecyclerView grid = home.findViewById(R.id.categoriesList);
        int position = -1;
        for (int i = 0; i < TabsActivity.completeList.size(); i++) {
            if (name.equals(TabsActivity.completeList.get(i).getName())) {
                position = i;
            }
        }
        grid.scrollToPosition(position);
        idle();
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.categoryLayOut).performClick();
        return launch(MainActivity.class, nextStartedActivity());
    }

    static void waitForRows(ListView videos, int rows) {
        waitFor(() -> videos.getAdapter().getCount() == rows);
    }

    /**
     * Scrolls the list to its last row, as the user does.
     */
    private static void scrollToEnd(ListView videos) {
        videos.setSelection(videos.getCount() - 1);
        idle();
    }

    /** A row as the list shows it. */
    static View row(ListView videos, int position) {
        return videos.getAdapter().getView(position, null, videos);
    }

    /** The row titles as shown. */
    static List<String> titles(ListView videos) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < videos.getAdapter().getCount(); i++) {
            titles.add(((TextView) row(videos, i).findViewById(R.id.videoTitle)).getText().toString());
        }
        return titles;
    }

    /** The promoted row: one of the slider apps, without the like toggle. */
    private static void assertPromoted(ListView videos, int row) {
        View view = row(videos, row);
        assertTrue(List.of(SLIDER_NAMES).contains(((TextView) view.findViewById(R.id.videoTitle)).getText().toString()));
        assertEquals(View.GONE, view.findViewById(R.id.image_disLike).getVisibility());
    }
}
