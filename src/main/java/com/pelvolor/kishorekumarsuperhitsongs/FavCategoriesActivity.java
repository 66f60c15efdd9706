/*
 * Shows the favourite categories stored in the local database as a two-column grid, and lets the
 * user open one or remove it from favourites. onCreate loads the list and registers for item
 * clicks, and onResume registers for fav/unfav events and, when online, loads a banner and an
 * interstitial from the network picked by TabsActivity.whichAdShow. A click records
 * clickedPosition, may show an interstitial first, and openNewActivity then starts the target
 * screen, either at once or from the ad's close callback. Ad unit ids, the YouTube key and the ad
 * mode are read from TabsActivity statics, and unfavouriting also updates TabsActivity's shared
 * category lists.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ConnectionDetector;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryFavUnFavListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.ViewAllCatClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;
import com.pelvolor.kishorekumarsuperhitsongs.listadapters.FavCatAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavCategoriesActivity extends Activity implements ViewAllCatClickListener.CustomStateViewAllCatClickListener,
        CategoryFavUnFavListener.CustomStateCategoryFavListener {

    /**
     * Built only when the database returns at least one favourite, so it stays null on an empty
     * list.
     */
    FavCatAdapter mAdapter;
    RecyclerView favList;
    TextView notextfound;
    /**
     * Rows in the grid; clickedPosition and the positions passed to the callbacks index into this
     * list.
     */
    ArrayList<Category> arrayListForeShow;
    /**
     * Set to this instance in onCreate so other code can reach the open activity, and cleared in
     * onDestroy.
     */
    public static Activity favCategoriesAc;

    private AdView adView;
    private com.facebook.ads.AdView bannerAdViewFB;
    private InterstitialAd interstitialAdFB;
    private ConnectionDetector internetCheck;
    /**
     * Static, so the every-other-click alternation in stateChangedCatVideos carries over across
     * instances of this activity.
     */
    private static int isAdShown;
    private LinearLayout adsLayout;
    /**
     * Starts at -1 and is set by stateChangedCatVideos; openNewActivity reads it, so a click must
     * come before any navigation.
     */
    int clickedPosition = -1;
    private FullPageAd fullPageAd = null;
    /**
     * When true, onResume skips one ad reload and resets it to false.
     */
    boolean ifStartAdInterTialCalled = false;
    /**
     * Starts true and is changed only by the Facebook interstitial callbacks when whichAdShow is
     * 2.
     */
    private boolean isAMInterstialLoaded = true;

    public AdListener adListenerBannerADMob = new AdListener() {
        public void onAdClosed() {
        }

        public void onAdFailedToLoad(int i) {
        }

        public void onAdLoaded() {
        }
    };
    /**
     * Attached to the AdMob interstitial in loadAdViewG; closing the ad resumes the navigation
     * that displayInterstitial put off.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        public void onAdClosed() {
            openNewActivity();
        }

        public void onAdFailedToLoad(int i) {
        }

        public void onAdLoaded() {
        }
    };

    com.facebook.ads.AdListener bannerADFBListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError error) {
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    InterstitialAdListener interstitialAdFBListener = new InterstitialAdListener() {

        @Override
        public void onError(Ad ad, AdError error) {
            // Only mode 2 touches the flag, so with modes 0 and 1 a load error leaves it as it
            // was.
            if (TabsActivity.whichAdShow == 2) {
                isAMInterstialLoaded = false;
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (TabsActivity.whichAdShow == 2) {
                isAMInterstialLoaded = true;
            }
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        // The shown ad delayed the click, so navigation continues here; the ad is then destroyed
        // and nulled, so displayInterstitialFB falls back to direct opening until onResume loads a
        // new one.
        @Override
        public void onInterstitialDismissed(Ad ad) {
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on every resume so fav/unfav events from the shared listener reach this
        // activity again after another screen was in front.
        CategoryFavUnFavListener.getInstance().setListener(this);
        // internetCheck is created in onCreate, which runs before onResume, so it is set by this
        // point. Offline, no ads are loaded and every click opens directly.
        if (internetCheck.isConnectingToInternet()) {
            if (!ifStartAdInterTialCalled) {
                // Mode 0 loads an AdMob banner and interstitial, mode 1 a Facebook banner and
                // interstitial, and any other value loads nothing.
                if (TabsActivity.whichAdShow == 0) {
                    loadAdViewG();
                } else if (TabsActivity.whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                }
            } else {
                ifStartAdInterTialCalled = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Ad objects are released before super.onDestroy, and the static reference is cleared so
        // it does not keep the finished activity.
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
        favCategoriesAc = null;
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_cat_activity);
        favCategoriesAc = this;

        adsLayout = findViewById(R.id.adsLayout);
        arrayListForeShow = new ArrayList<>();
        notextfound = findViewById(R.id.notextfound);
        favList = findViewById(R.id.favList);


        DatabaseHandler db = new DatabaseHandler(FavCategoriesActivity.this);
        // An empty list shows the "no text" view and builds neither the adapter nor the grid.
        List<Category> list = db.getAllFavUnFav();
        if (list.size() > 0) {
            notextfound.setVisibility(View.GONE);
            for (Category objC : list) {
                arrayListForeShow.add(objC);
            }
            // The handler is closed in both branches, and stateChangedFavUnFav opens a new one for
            // each change.
            db.close();
            mAdapter = new FavCatAdapter(FavCategoriesActivity.this, arrayListForeShow, 0);
            int mNoOfColumns = 2;
            favList.setLayoutManager(new GridLayoutManager(FavCategoriesActivity.this, mNoOfColumns));
            // A spacing of dpToPx(0) gives zero on every side, so this decoration adds no gaps.
            favList.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
            favList.setItemAnimator(new DefaultItemAnimator());
            favList.setAdapter(mAdapter);

        } else {
            notextfound.setVisibility(View.VISIBLE);
            db.close();
        }
        internetCheck = new ConnectionDetector(FavCategoriesActivity.this);
        // Only item clicks are registered here; the fav/unfav listener is registered in onResume.
        ViewAllCatClickListener.getInstance().setListener(this);
    }


    /**
     * With isAdShownOnScreen == 1, every click tries an ad. When an ad is due but
     * isAMInterstialLoaded is false, or whichAdShow is neither 0 nor 1, the click opens directly.
     */
    @Override
    public void stateChangedCatVideos(final int position) {

        clickedPosition = position;
        if (TabsActivity.isAdShownOnScreen == 1) {
            if (isAMInterstialLoaded) {
                if (TabsActivity.whichAdShow == 0) {
                    displayInterstitial();
                } else if (TabsActivity.whichAdShow == 1) {
                    displayInterstitialFB();
                } else {
                    openNewActivity();
                }
            } else {
                openNewActivity();
            }
        } else {
            // In alternating mode an ad is tried when isAdShown is 0 and the flag flips each time:
            // clicks 1, 3, 5 try an ad and clicks 2, 4 open directly.
            if (isAdShown == 0) {
                isAdShown = 1;
                if (isAMInterstialLoaded) {
                    if (TabsActivity.whichAdShow == 0) {
                        displayInterstitial();
                    } else if (TabsActivity.whichAdShow == 1) {
                        displayInterstitialFB();
                    } else {
                        openNewActivity();
                    }
                } else {
                    openNewActivity();
                }
            } else {
                isAdShown = 0;
                openNewActivity();
            }
        }
    }

    /**
     * Every missing or unloaded step falls back to opening directly, so the click always
     * navigates. When the ad shows, navigation waits for adListenerInterstialADMob.onAdClosed.
     */
    public void displayInterstitial() {
        if (fullPageAd != null) {
            if (fullPageAd.interstitialAd != null) {
                if (fullPageAd.interstitialAd.isLoaded()) {
                    fullPageAd.interstitialAd.show();
                } else {
                    openNewActivity();
                }
            } else {
                openNewActivity();
            }
        } else {
            openNewActivity();
        }
    }

    /**
     * Same fallback chain for the Facebook interstitial; once shown, navigation happens in
     * onInterstitialDismissed.
     */
    public void displayInterstitialFB() {
        if (interstitialAdFB != null) {
            if (interstitialAdFB.isAdLoaded()) {
                interstitialAdFB.show();
            } else {
                openNewActivity();
            }
        } else {
            openNewActivity();
        }
    }

    /**
     * A featureOrTrending value of "0" opens MainActivity with the category's search and playlist
     * data, and "1" opens VDescriptionActivity with the video title and id. Any other value starts
     * nothing. Both intents carry the ad unit ids and ad mode from TabsActivity.
     */
    public void openNewActivity() {
        String featureOrTrending = arrayListForeShow.get(clickedPosition).getFeatureOrTrending();
        if (featureOrTrending.equalsIgnoreCase("0")) {
            Intent intent = new Intent(FavCategoriesActivity.this, MainActivity.class);
            intent.putExtra("Keyword", arrayListForeShow.get(clickedPosition).getKeyword());
            intent.putExtra("PlayListCode", arrayListForeShow.get(clickedPosition).getPlayListCode());
            intent.putExtra("IsPlayList", arrayListForeShow.get(clickedPosition).getIsPlayList());
            intent.putExtra("category_content", "");
            intent.putExtra("App_YT_KEY", TabsActivity.app_yt_key);
            intent.putExtra("max_records", arrayListForeShow.get(clickedPosition).getMaxRecords());
            intent.putExtra("am_banner", TabsActivity.am_banner);
            intent.putExtra("am_interstitial", TabsActivity.am_interstitial);
            intent.putExtra("fb_banner", TabsActivity.fb_banner);
            intent.putExtra("fb_interstitial", TabsActivity.fb_interstitial);
            intent.putExtra("whichAdShow", TabsActivity.whichAdShow);
            startActivity(intent);

        } else if (featureOrTrending.equalsIgnoreCase("1")) {
            Intent intent = new Intent(FavCategoriesActivity.this, VDescriptionActivity.class);
            intent.putExtra("videoTitle", arrayListForeShow.get(clickedPosition).getName());
            intent.putExtra("videoId", arrayListForeShow.get(clickedPosition).getTrendingVideoURL());
            intent.putExtra("am_banner", TabsActivity.am_banner);
            intent.putExtra("am_interstitial", TabsActivity.am_interstitial);
            intent.putExtra("fb_banner", TabsActivity.fb_banner);
            intent.putExtra("fb_interstitial", TabsActivity.fb_interstitial);
            intent.putExtra("whichAdShow", TabsActivity.whichAdShow);
            intent.putExtra("APPYTKEY", TabsActivity.app_yt_key);
            startActivity(intent);
        }
    }

    /**
     * Removes the favourite from the database and clears its flag ("0") in the three shared
     * TabsActivity lists so the tabs show the change. The item id is read before remove(position)
     * shifts the list.
     */
    @Override
    public void stateChangedFavUnFav(String favOrUnfav, int position, String whichOption) {
        DatabaseHandler db = new DatabaseHandler(FavCategoriesActivity.this);
        Category category = new Category(arrayListForeShow.get(position).getitem_id());
        db.deleteFavUnFaveCategories(category);

        String item_id = arrayListForeShow.get(position).getitem_id();
        // Each of the three lists is searched in full, so every entry with this id is reset, even
        // if one list holds it more than once.
        for (int x = 0; x < TabsActivity.completeList.size(); x++) {
            if (item_id.equals(TabsActivity.completeList.get(x).getitem_id())) {
                TabsActivity.completeList.get(x).setCategoryFavOrUnFav("0");
            }
        }
        for (int x = 0; x < TabsActivity.completeFeatureList.size(); x++) {
            if (item_id.equals(TabsActivity.completeFeatureList.get(x).getitem_id())) {
                TabsActivity.completeFeatureList.get(x).setCategoryFavOrUnFav("0");
            }
        }
        for (int x = 0; x < TabsActivity.completeTrandingList.size(); x++) {
            if (item_id.equals(TabsActivity.completeTrandingList.get(x).getitem_id())) {
                TabsActivity.completeTrandingList.get(x).setCategoryFavOrUnFav("0");
            }
        }
        arrayListForeShow.remove(position);
        // The recycled views are dropped before the refresh so rows shifted by the removal are
        // rebound from scratch.
        favList.getRecycledViewPool().clear();
        mAdapter.notifyDataSetChanged();
        // Emptiness is checked against the database count rather than arrayListForeShow.
        if (db.getFavUnfavCategoriesCount() == 0) {
            notextfound.setVisibility(View.VISIBLE);
        }
        db.close();
        // Marks for TabsActivity that the favourites screen made a change.
        TabsActivity.isFavActOpened = true;
    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With spanCount 2 and spacing 10 and edges included, column 0 gets left 10 and right
            // 5 and column 1 gets left 5 and right 10, so outer edges get the full gap and the
            // inner gap adds up to 10. The integer division rounds down.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Scales by the screen density and rounds: 8 dp at density 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Each call replaces the previous banner and builds a fresh interstitial wrapper, so resuming
     * the activity requests new ads.
     */
    private void loadAdViewG() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(FavCategoriesActivity.this);
        adView.setAdUnitId(TabsActivity.am_banner);
        adView.setAdSize(AdSize.SMART_BANNER);
        // Clears whatever banner the layout already holds, so only the new one is shown.
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(adListenerBannerADMob);
        adView.loadAd(adRequest);
        // The interstitial starts loading here; displayInterstitial shows it only once isLoaded
        // reports true.
        fullPageAd = new FullPageAd(FavCategoriesActivity.this, TabsActivity.am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }

        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }

        // A fixed 50 dp high Facebook banner for the TabsActivity.fb_banner placement.
        bannerAdViewFB = new com.facebook.ads.AdView(FavCategoriesActivity.this, TabsActivity.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(bannerADFBListener);
        bannerAdViewFB.loadAd();
    }

    private void loadIntertialFB() {
        // Replaces any previous instance in the field; the listener keeps isAMInterstialLoaded in
        // step only in mode 2.
        interstitialAdFB = new InterstitialAd(FavCategoriesActivity.this, TabsActivity.fb_interstitial);
        interstitialAdFB.setAdListener(interstitialAdFBListener);
        interstitialAdFB.loadAd();
    }
}
