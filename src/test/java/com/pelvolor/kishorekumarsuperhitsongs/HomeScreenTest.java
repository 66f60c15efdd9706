/*
 * Drives HomeScreenActivity under Robolectric and checks how the served catalogue becomes the home
 * screen. It checks the static lists on TabsActivity that the screen fills, the spans of the
 * grid's GridLayoutManager, and the headings and titles in the laid-out rows. Further tests cover
 * an inactive catalogue, a server that accepts but never answers, an answer that arrives only
 * after the activity is destroyed, and the instruction dialog shown on the first start.
 * CallServiceAsyncTask.timeOutMillis and the AsyncTask executor are static, so the tests that
 * change them put them back in finally blocks.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.kishorekumarsuperhitsongs.apputillities.CallServiceAsyncTask;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;


/**
 * The home screen from the catalogue, and the first-run instruction dialog.
 */
public class HomeScreenTest extends AppTestSupport {

    @Test
    public void homeGridShowsSliderSectionsAndCategoriesInColumns() {
        HomeScreenActivity home = launchHome();

        List<Integer> kinds = new ArrayList<>();
        List<String> categories = new ArrayList<>();
        // Walks the static completeList the screen filled, keeping every entry's type code and the
        // names of entries with code 6 or 7. Those are positions 5 to 11 of the expected codes,
        // which gives seven names.
        for (Category category : TabsActivity.completeList) {
            kinds.add(category.getCategoryIsSingleVideo());
            if (category.getCategoryIsSingleVideo() >= Category.CATEGORY_TYPE_MULTIPLE) {
                categories.add(category.getName());
            }
        }
        // Slider, featured heading and row, trending row, categories heading, then the regular
        // categories in the server's order, the inactive one left out.
        assertEquals(List.of(0, 2, 3, 4, 5, 6, 6, 6, 6, 7, 7, 6), kinds);
        assertEquals(List.of("Romantic Songs", "Sad Songs", "Evergreen Hits", "Duets", "Lullaby Classic",
                "Title Song Special", "Karaoke Tracks"), categories);
        // Featured and trending items come in the reverse of the server's order.
        assertEquals(List.of("Tonga Ride", "Wandering Heart", "Seventies Melodies", "Golden Era Classics"),
                names(TabsActivity.completeFeatureList));
        assertEquals(List.of("Balcony Call and Reply", "Rain Without You", "Train to the Hills"),
                names(TabsActivity.completeTrandingList));
        // Only the slider's app link is offered on exit.
        assertEquals(1, TabsActivity.completeRedirectionsListForExit.size());

        // The grid's adapter positions match completeList, so position 5 below is "Romantic Songs"
        // (code 6) and position 9 is "Lullaby Classic" (code 7).
        RecyclerView grid = home.findViewById(R.id.categoriesList);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // cat_per_rows "2": two columns; playlist and keyword categories take the whole row, a
        // single video one cell.
        assertEquals(2, layout.getSpanCount());
        // Worked case: position 5 (code 6, a keyword category) spans both of the two columns, and
        // position 9 (code 7, a single-video category) spans one.
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(5));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(9));
        assertEquals(View.GONE, home.findViewById(R.id.notFoundLayOut).getVisibility());
        // Child indexes equal adapter positions only because the grid starts unscrolled. Child 1
        // is the featured heading (code 2), child 3 is the trending row (code 4) with its own
        // heading, and child 5 is the first category cell.
        assertEquals("Featured", text(grid.getChildAt(1), R.id.txtHeading));
        assertEquals("Trending", text(grid.getChildAt(3), R.id.txtHeading));
        assertEquals("Romantic Songs", text(grid.getChildAt(5), R.id.txtTitle));
    }

    @Test
    public void inactiveAppShowsTheNotFoundLayout() throws Exception {
        // With the catalogue's "active" value at "0", the screen must hide the grid and leave
        // completeList empty.
        serveCatalogueWith("active", "0");

        final HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // The catalogue request completes off the main thread, so the visibility is polled instead
        // of being read right after setup.
        waitFor(() -> home.findViewById(R.id.notFoundLayOut).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.categoriesList).getVisibility());
        assertTrue(TabsActivity.completeList.isEmpty());
    }

    @Test
    public void serverTimeOutOffersRetryAndCancel() throws Exception {
        int timeout = CallServiceAsyncTask.timeOutMillis;
        // Port 0 lets the system pick a free loopback port. Try-with-resources closes the socket
        // when the test ends.
        try (ServerSocket silent = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            // Accepts the connection and never answers.
            Global.ServiceUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/mobservice/new_pro_res.php";
            // A 300 ms timeout makes the request fail soon enough for the dialog to appear within
            // the wait. The original value is restored in finally, so later tests keep the normal
            // timeout.
            CallServiceAsyncTask.timeOutMillis = 300;
                HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Please Try Again.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

            // Retry asks again (and times out again); Cancel closes the app.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A second, different dialog appears only after the retried request times out too.
            // This proves that Retry sent the request again.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Lets the work posted by the Cancel click run before isFinishing is read.
            idle();
            assertTrue(home.isFinishing());
        } finally {
            CallServiceAsyncTask.timeOutMillis = timeout;
        }
    }

    @Test
    public void homeClosedBeforeTheCatalogueAnswersLeavesTheAnswerUnused() {
        // The request is held until the home screen is gone.
        List<Runnable> held = new ArrayList<>();
        // Every AsyncTask execution is added to the list instead of being run, so the catalogue
        // request does no work until the held tasks are run by hand.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
            RecyclerView grid = home.get().findViewById(R.id.categoriesList);
            // The activity is torn down while its request is still held.
            home.pause().stop().destroy();
            // The held request now runs and its result is delivered to a screen that no longer
            // exists.
            held.forEach(Runnable::run);
            idle();
            // A null adapter shows that the late answer was not bound to the destroyed screen's
            // grid.
            assertNull(grid.getAdapter());
        } finally {
            // Restores the normal executor so later tests run their tasks.
            ShadowPausedAsyncTask.reset();
        }
    }

    @Test
    public void instructionDialogShowsOnTheFirstStartOnly() {
        // Clearing the "PREFERENCE" store makes the next launch count as a first start.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().clear().commit();
        launchHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());

        // Forgets the first dialog, so the check below sees only a dialog shown by the second
        // launch.
        ShadowDialog.reset();
        launchHome();
        // The second launch uses the store as the first launch and the agree tap left it, and
        // shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static List<String> names(List<Category> categories) {
        List<String> names = new ArrayList<>();
        for (Category category : categories) {
            names.add(category.getName());
        }
        return names;
    }

    /**
     * Assumes the view with this id inside the row is a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
