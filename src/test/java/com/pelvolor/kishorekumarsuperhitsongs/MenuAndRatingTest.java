/*
 * Checks the home screen's navigation drawer and menus, and the rating prompt on the back key.
 * Drawer items are sent straight to onNavigationItemSelected and the activity they start is read
 * back. The privacy screen's text is compared with its string resource, and the View All screen's
 * options menu is tried. The back-key test counts presses across several home screens. The prompt
 * shows on the 1st, 3rd and 5th press; Not Now finishes the screen; Rate stores Global.RatingKey
 * in the default shared preferences, after which presses prompt no more.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * The drawer and the options menu, and the rating prompt on the back key.
 */
public class MenuAndRatingTest extends AppTestSupport {

    /**
     * Prefix of a store details link; a package name is appended to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";


    @Test
    public void drawerAndOptionsMenuOpenTheirTargets() {
        HomeScreenActivity home = launchHome();
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertEquals(FavCategoriesActivity.class.getName(), select(home, drawer, R.id.favcat).getComponent().getClassName());
        assertEquals(LikedVideosActivity.class.getName(), select(home, drawer, R.id.likedvids).getComponent().getClassName());

        Intent chooser = select(home, drawer, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share item starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent with
        // the text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + home.getPackageName()));
        // The rate link is checked against a literal package name, while the share text uses
        // getPackageName().
        assertEquals(STORE + "com.pelvolor.kishorekumarsuperhitsongs", select(home, drawer, R.id.rate).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=pelvolor", select(home, drawer, R.id.more).getDataString());

        PrivacyPolicyActivity privacy = launch(PrivacyPolicyActivity.class, select(home, drawer, R.id.privacy));
        assertEquals("Privacy Policy", privacy.getTitle().toString());
        assertEquals(privacy.getString(R.string.privacy_policy), policyText(privacy));

        // The View All screen's options menu opens the same privacy screen.
        RecyclerView grid = home.findViewById(R.id.categoriesList);
        // Child 1 is the featured heading; its View All starts TrendingVideosAllActivity.
        grid.getChildAt(1).findViewById(R.id.txtViewAll).performClick();
        TrendingVideosAllActivity viewAll = launch(TrendingVideosAllActivity.class, nextStartedActivity());
        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(viewAll).clickMenuItem(R.id.privacy));
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backKeyPromptsEverySecondPressUntilRated() {
        HomeScreenActivity home = launchHome();
        // Other keys go on to the default handling: a volume key is not taken here.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // First press: the prompt lists the exit app, whose tap opens its store page.
        AlertDialog prompt = pressBack(home);
        assertEquals("Old Songs Radio", prompt.getListView().getAdapter().getItem(0));
        // One entry, the slider's app link, just as completeRedirectionsListForExit holds one
        // item.
        assertEquals(1, prompt.getListView().getAdapter().getCount());
        shadowOf(prompt).clickOnItem(0);
        assertEquals(STORE + "com.example.oldsongs.radio", nextStartedActivity().getDataString());

        // Second press: no prompt. Third press: the prompt shows again.
        assertNull(pressBack(home));
        prompt = pressBack(home);
        assertNotNull(prompt);
        // The negative button finishes the home screen.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(home.isFinishing());

        // A new home screen goes on counting: no prompt, then the prompt; Rate records it.
        HomeScreenActivity again = launchHome();
        // Overall this is the 4th press (no prompt), and the next one, the 5th, prompts.
        assertNull(pressBack(again));
        prompt = pressBack(again);
        // The positive button is Rate.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(again).getBoolean(Global.RatingKey, false));
        assertEquals(STORE + again.getPackageName(), nextStartedActivity().getDataString());

        HomeScreenActivity rated = launchHome();
        // With RatingKey stored, neither press prompts any more.
        assertNull(pressBack(rated));
        assertNull(pressBack(rated));
    }

    private static Intent select(HomeScreenActivity home, Menu drawer, int id) {
        // True means the item was handled.
        assertTrue(home.onNavigationItemSelected(drawer.findItem(id)));
        return nextStartedActivity();
    }

    /** Presses back at home and returns the prompt it showed, or null. */
    private static AlertDialog pressBack(HomeScreenActivity home) {
        // Resetting first means the latest dialog is null unless this press showed one.
        ShadowAlertDialog.reset();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that exists but is no longer showing counts as no prompt.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String policyText(PrivacyPolicyActivity privacy) {
        // Reads the text through the layout's structure: the content view's first child, then its
        // second child as a ScrollView whose first child is the TextView. Reordering that layout
        // breaks this helper.
        ViewGroup root = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) ((ScrollView) root.getChildAt(1)).getChildAt(0)).getText().toString();
    }
}
