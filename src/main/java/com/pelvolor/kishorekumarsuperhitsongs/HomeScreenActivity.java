/*
 * Hosts the main screen: a toolbar, a navigation drawer and a TabsActivity fragment placed in the
 * content frame. Drawer items share the app, open the favourite categories, liked videos or
 * privacy screens, or start the rating and more-apps actions. onCreate seeds the rating attempt
 * counter and reads the rating flag. On each back key press, onKeyDown uses them to either show
 * the rating dialog or just step the counter. The counter is kept in preferences through
 * Utillities, so it carries over between launches.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.Utillities;

public class HomeScreenActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Read once in onCreate from the default preferences, so a rating given while this activity is
     * alive is not seen until it is created again.
     */
    private Boolean ratingGiven;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_drawer_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // first launch: start the rating attempt counter at five
        if(Utillities.getIntPreference(HomeScreenActivity.this, Global.RatingAttempt)==0){
            Utillities.setIntInPreference(HomeScreenActivity.this, 5, Global.RatingAttempt);
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

        ratingGiven = settings.getBoolean(Global.RatingKey, false);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already added, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            TabsActivity mFragment = new TabsActivity();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.content_frame, mFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first. Otherwise the activity finishes directly
        // instead of popping the fragment back stack.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            finish();
        }
    }


    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        // Home does nothing here except fall through to closing the drawer.
        if (id == R.id.home) {


        }  else if (id == R.id.share) {
            Utillities.shareIt(this);

        } else if (id == R.id.favcat) {
            startActivity(new Intent(HomeScreenActivity.this, FavCategoriesActivity.class));

        }
        else if (id == R.id.likedvids) {
            startActivity(new Intent(HomeScreenActivity.this, LikedVideosActivity.class));

        }

        else if (id == R.id.rate) {
            Utillities.rateThisApps(HomeScreenActivity.this);

        }

        else if (id == R.id.more) {
            Utillities.moreApps(HomeScreenActivity.this);
        }
        else if (id == R.id.privacy) {
            startActivity(new Intent(HomeScreenActivity.this, PrivacyPolicyActivity.class));

        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as selected in the navigation view.
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {


            // Nothing changes unless TabsActivity has filled its exit list and the user has not
            // rated yet.
            if(TabsActivity.completeRedirectionsListForExit!=null && ratingGiven==false) {

                // At two or more the dialog is shown and the counter drops to one. Below two the
                // counter is set to two, so the next back press shows the dialog again. Starting
                // from the seeded five: the first press shows the dialog (1), the second sets 2,
                // the third shows it again (1), so the dialog appears on every other back press.
                if(Utillities.getIntPreference(HomeScreenActivity.this, Global.RatingAttempt)>=2 ){
                   Utillities.showRatingDialog(this, TabsActivity.completeRedirectionsListForExit);
                    Utillities.setIntInPreference(HomeScreenActivity.this, 1, Global.RatingAttempt);
                }else{
                    int count= Utillities.getIntPreference(HomeScreenActivity.this, Global.RatingAttempt);
                    int val= count>1? count-1 : 2;
                    Utillities.setIntInPreference(HomeScreenActivity.this, val, Global.RatingAttempt);
                }

            }

            // Back is reported as not handled. Every other key goes on to the default handling.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
