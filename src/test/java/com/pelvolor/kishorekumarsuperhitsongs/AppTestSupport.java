package com.pelvolor.kishorekumarsuperhitsongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ServerUtillities;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.server.StubServers;

/**
 * Shared steps of the tests: the stand-in servers on 127.0.0.1 with the app pointed at them (the
 * first-run dialog already seen), the home screen as the launcher starts it, and waiting for work
 * on other threads to reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1100dp")
public abstract class AppTestSupport {

    static final File CATALOGUE = new File("stubs/data/catalogue.json");
    static final File VIDEOS = new File("stubs/data/videos.json");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected StubServers servers;

    @Before
    public void startStandIns() throws Exception {
        servers = startServers(CATALOGUE);
        skipFirstRun();
    }

    @After
    public void stopStandIns() {
        servers.stop();
    }

    /**
     * Serves, from now on, a copy of the catalogue whose App_Details hold the value under key.
     */
    protected void serveCatalogueWith(String key, String value) throws Exception {
        JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(CATALOGUE.toPath()), StandardCharsets.UTF_8));
        catalogue.getJSONObject("apps").getJSONObject("11").getJSONObject("App_Details").put(key, value);
        File changed = folder.newFile();
        Files.write(changed.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        servers.stop();
        servers = startServers(changed);
    }

    static StubServers startServers(File catalogue) throws Exception {
        StubServers servers = StubServers.start(catalogue, VIDEOS);
        Global.ServiceUrl = servers.serviceUrl();
        Global.ImageUrl = servers.imageUrl();
        ServerUtillities.apiUrl = servers.apiUrl();
        ServerUtillities.videoThumbUrl = servers.videoThumbUrl();
        return servers;
    }

    /**
     * Marks the first-run instruction dialog as seen, as after a first start.
     */
    static void skipFirstRun() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstRun", false).commit();
    }

    /**
     * Starts the launcher activity and waits until the home grid holds the catalogue.
     */
    static HomeScreenActivity launchHome() {
        return startHome().get();
    }

    static ActivityController<HomeScreenActivity> startHome() {
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        final RecyclerView grid = home.get().findViewById(R.id.categoriesList);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return home;
    }

    static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
        }
    }

    /**
     * Runs the main looper and moves the clock, so that delayed messages are delivered too.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
