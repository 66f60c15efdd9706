/*
 * Runs the app's launcher once under Robolectric against servers started from StubServers, and
 * reports what the home screen shows. It first points the URL fields of Global and
 * ServerUtillities at those servers, then builds HomeScreenActivity through its full lifecycle. It
 * agrees to a first-run dialog if one was shown, then pumps the main looper until the grid has
 * rows and for about two more seconds. It prints the texts of each attached grid row, draws the
 * window's decor view into a PNG and stops the servers.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ServerUtillities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServers;

/**
 * The launcher's part, with Robolectric as the host: starts the stand-in servers of stubs/ on a free
 * 127.0.0.1 port, points the app at them, launches HomeScreenActivity, prints each row of the home
 * grid and writes target/home-screen.png. Not a test: run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1100dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Marked as a test only so the Robolectric runner hosts it; nothing is asserted, so it fails
     * only when an exception is thrown.
     */
    @Test
    public void start() throws Exception {
        // Both data files are relative paths, resolved against the working directory, so the run
        // must start from the directory that holds stubs/.
        StubServers servers = StubServers.start(new File("stubs/data/catalogue.json"), new File("stubs/data/videos.json"));
        // These four static fields are set before the activity is built, so requests made during
        // setup() already use the servers' URLs.
        Global.ServiceUrl = servers.serviceUrl();
        Global.ImageUrl = servers.imageUrl();
        ServerUtillities.apiUrl = servers.apiUrl();
        ServerUtillities.videoThumbUrl = servers.videoThumbUrl();

        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are laid out when this returns.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // getLatestDialog gives null when no dialog was shown, and the branch is then skipped
        // rather than failing.
        Dialog instructions = ShadowDialog.getLatestDialog();
        if (instructions != null) {
            System.out.println("First-run dialog: " + texts(instructions.findViewById(android.R.id.content)));
            // Taps btn_agree as a user would, before the grid is waited on and drawn.
            instructions.findViewById(R.id.btn_agree).performClick();
        }
        RecyclerView grid = home.findViewById(R.id.categoriesList);
        // Waits at most 20 seconds of wall-clock time for an adapter and at least one laid-out
        // row; on timeout it carries on, and the row loop then prints nothing.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && (grid.getAdapter() == null || grid.getChildCount() == 0)) {
            idle(10);
        }
        // Let the images arrive.
        for (int i = 0; i < 200; i++) {
            // 200 rounds of 10 ms give about 2 seconds of both looper time and real sleep; whether
            // the images actually loaded is not checked.
            idle(10);
        }
        // getChildCount counts only attached children, so rows below the 1100dp-high screen are
        // not printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("row " + i + ": " + texts(grid.getChildAt(i)));
        }

        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the Config qualifiers at
        // xhdpi (a density of 2); a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing produces rendered pixels because the class uses GraphicsMode NATIVE.
        screen.draw(new android.graphics.Canvas(bitmap));
        // A relative path: if target/ does not exist under the working directory, FileOutputStream
        // throws FileNotFoundException.
        File picture = new File("target/home-screen.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen picture: " + picture.getAbsolutePath());
        servers.stop();
    }

    /**
     * After the clock moves, the real sleep gives background threads time to post results, which
     * the next round then delivers.
     */
    private static void idle(long millis) throws InterruptedException {
        // Moves the clock too, so that delayed messages (Picasso's batches) are delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(millis);
    }

    /**
     * The visible texts under a view, in layout order, joined by " | ".
     */
    private static String texts(View view) {
        // A null view, or one that is invisible or gone, contributes nothing, and neither does
        // anything under it.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView, Buttons included since they extend it, ends the descent, and its text is
        // returned even when empty.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder joined = new StringBuilder();
        // Views that are neither text nor groups, such as images, yield an empty string.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    // The separator goes only between non-empty pieces: children "A", "" and "B"
                    // give "A | B".
                    joined.append(joined.length() == 0 ? "" : " | ").append(text);
                }
            }
        }
        return joined.toString();
    }
}
