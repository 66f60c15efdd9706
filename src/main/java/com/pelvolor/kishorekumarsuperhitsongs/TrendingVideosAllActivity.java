/*
 * Shows a grid of either the featured or the trending items, copied from the static lists in
 * TabsActivity, and lets the user favourite an item or open it. A tap arrives in
 * stateChangedCatVideos. If the item has a redirect package, the tap opens its Play Store page.
 * Otherwise it goes through callFullPage and the interstitial display methods, and always ends in
 * openNewActivity, either directly or from an ad's close or dismiss listener. onResume loads
 * banner and interstitial ads for the network chosen by TabsActivity.whichAdShow, and onDestroy
 * releases them. The isBackPressed flag lets the same ad-close path either finish the screen or
 * open the tapped item.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.Utillities;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryFavUnFavListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.ViewAllCatClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;
import com.pelvolor.kishorekumarsuperhitsongs.listadapters.ViewAll_ItemAdapter;

import java.util.ArrayList;

/**
 * Registers itself with both listener singletons: the click listener in onCreate and the favourite
 * listener on every onResume.
 */
public class TrendingVideosAllActivity extends AppCompatActivity implements ViewAllCatClickListener.CustomStateViewAllCatClickListener,CategoryFavUnFavListener.CustomStateCategoryFavListener {

    // Alternates taps between showing a full page ad and opening directly
    private static int isAdTapped;

    /**
     * Created as the last step of onCreate, so it is already set when onResume reads it.
     */
    private ConnectionDetector internetCheck;
    /**
     * Taken from the "viewAllNewOrTrending" extra, default 0. The value 0 selects the featured
     * section, and any other value selects trending.
     */
    int viewAllNewOrTrending;
    /**
     * Adapter positions index into this list. addAll copies references, so its Category objects
     * are the same ones held in the TabsActivity list.
     */
    ArrayList<Category> arrayListForeShow;
    ViewAll_ItemAdapter mAdapter;
    /**
     * Parsed from the "cat_per_rows" string extra. Integer.parseInt throws if the extra is absent
     * or not a number.
     */
    int catPerRows;
    /**
     * Stays -1 until the first tap. openNewActivity reads it only when isBackPressed is false, and
     * that happens only after a tap has set it.
     */
    int clickedPosition = -1;
    /**
     * When true, the next onResume skips loading ads and resets this flag, so exactly one reload
     * is suppressed.
     */
    boolean ifStartAdInterTialCalled = false;

    //for banner AdMob
    private AdView adView;

    //for banner Facebook
    private com.facebook.ads.AdView bannerAdViewFB;

    //for AdMob
    private boolean isAMInterstialLoaded = true;
    // For Full Page Ad
    private FullPageAd fullPageAd = null;
    /**
     * Created by loadIntertialFB. It is set to null after the ad is dismissed and in onDestroy, so
     * displayInterstitialFB then opens the item directly.
     */
    private InterstitialAd interstitialAdFB;

    //for Ads Layout
    private LinearLayout adsLayout;

    String app_yt_key = "";

    /*
   * Ad listener for banner ads which are loaded from onResume() method.
   */
    public AdListener adListenerBannerADMob = new AdListener() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int i) {

        }

        @Override
        public void onAdClosed() {

        }
    };

    /**
     * Attached to the AdMob interstitial in loadAdViewG. Closing the ad resumes the navigation
     * that displayInterstitial put on hold.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int i) {

        }

        @Override
        public void onAdClosed() {
            // This finishes the screen if the ad was shown from a back press, and opens the tapped
            // item otherwise.
            openNewActivity();
        }
    };

    /**
     * Attached to the Facebook banner in loadAdViewFB. None of its callbacks act on the screen.
     */
    com.facebook.ads.AdListener bannerADFBListener = new com.facebook.ads.AdListener() {
        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {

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
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Navigation continues first; then the spent ad is released and set to null, so the
            // next tap opens directly until onResume loads another one.
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // A load failure clears the flag only when whichAdShow is 2. With 0 or 1 the flag
            // keeps its value.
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

        @Override
        public void onLoggingImpression(Ad ad) {

        }

    };

    /**
     * Set to true in onBackPressed and reset to false on every item tap. openNewActivity uses it
     * to choose between finishing and navigating.
     */
    private boolean isBackPressed = false;

    @Override
    protected void onResume() {
        super.onResume();

        // Done here rather than in onCreate, so the registration is renewed each time the screen
        // returns to the foreground.
        CategoryFavUnFavListener.getInstance().setListener(this);

        // Ads are only requested when a connection is detected. Otherwise any ad objects from an
        // earlier resume stay as they are.
        if (internetCheck.isConnectingToInternet()) {
            if (!ifStartAdInterTialCalled) {
                // Google AdMob
                if (TabsActivity.whichAdShow == 0) {
                    // With value 0, loadAdViewG loads both the AdMob banner and the AdMob
                    // interstitial. With 1, the Facebook pair is loaded. Any other value loads
                    // nothing.
                    loadAdViewG();
                }
                // Facebook Ad
                else if (TabsActivity.whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                }
            } else {
                ifStartAdInterTialCalled = false;
            }

        }

    }

    /*
     * Releases the ads when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Releases each ad object the screen still holds before the activity goes away.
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
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item returns true. Any other id is passed on to the superclass.
        switch (item.getItemId()) {
            case R.id.share:
                Utillities.shareIt(this);
                return true;
            case R.id.rate:
                Utillities.rateThisApps(this);
                return true;
            case R.id.privacy:
                Utillities.privacyPolicy(this);
                return true;
            case R.id.more:
                Utillities.moreApps(this);
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trending_videos_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ViewAllCatClickListener.getInstance().setListener(this);

        Intent viewAllIntent = getIntent();

        String catePerRows = viewAllIntent.getStringExtra("cat_per_rows");
        app_yt_key = viewAllIntent.getStringExtra("App_YT_KEY");
        viewAllNewOrTrending = viewAllIntent.getIntExtra("viewAllNewOrTrending",0);

        TextView txtFeatureHeading = findViewById(R.id.textViewFeatureHeading);
        arrayListForeShow = new ArrayList<>();
        // The heading and the copied list both come from the same section choice, so positions in
        // the adapter match the items shown.
        if (viewAllNewOrTrending == 0){
            txtFeatureHeading.setText(TabsActivity.sectionOneName);
            arrayListForeShow.addAll(TabsActivity.completeFeatureList);
        }else {
            txtFeatureHeading.setText(TabsActivity.sectionTwoName);
            arrayListForeShow.addAll(TabsActivity.completeTrandingList);
        }


        // This value sets the column count of the grid below.
        catPerRows = Integer.parseInt(catePerRows);

        RecyclerView trendingList = findViewById(R.id.trendingList);
        adsLayout = findViewById(R.id.adsLayout);

        mAdapter = new ViewAll_ItemAdapter(this,arrayListForeShow,viewAllNewOrTrending);



        trendingList.setLayoutManager(new GridLayoutManager(this, catPerRows));
        // With spacing dp(0) = 0, every offset computes to 0; for example, left = 0 - column*0/1 =
        // 0. So this decoration adds no gaps.
        trendingList.addItemDecoration(new GridSpacingItemDecoration(1, dp(0), true));
        trendingList.setItemAnimator(new DefaultItemAnimator());
        trendingList.setAdapter(mAdapter);

        internetCheck = new ConnectionDetector(this);
    }

    /**
     * favUnFav is the item's current state. "0" becomes "1" and a database row is added. "1"
     * becomes "0" and the row is deleted. Any other string changes nothing locally, and the sync
     * loop writes "" into the matching entries.
     */
    @Override
    public void stateChangedFavUnFav(String favUnFav, int favPosition, String whichOption) {

        if (viewAllNewOrTrending == 0){
            String itemId = arrayListForeShow.get(favPosition).getitem_id();

            String stateChange = "";
            String isFeaturedSingalVideo = arrayListForeShow.get(favPosition).getIsFeaturedSingalVideo();
            String singleVideoCode = "";

            // The single-video code is read only when the flag is "1". Otherwise an empty string
            // is stored.
            if (isFeaturedSingalVideo.equalsIgnoreCase("1"))
                singleVideoCode = arrayListForeShow.get(favPosition).getFeaturedSingalVideoCode();

            if (favUnFav.equalsIgnoreCase("0")) {
                DatabaseHandler dbItem = new DatabaseHandler(this);
                stateChange = "1";

                arrayListForeShow.get(favPosition).setCategoryFavOrUnFav(stateChange);
                // The featured branch stores the featured playlist code and the featured
                // single-video flag and code.
                dbItem.addCategoryFav_UnFav(new Category(arrayListForeShow.get(favPosition).getitem_id(), arrayListForeShow.get(favPosition).getName(),
                        arrayListForeShow.get(favPosition).getCategoryContent(), arrayListForeShow.get(favPosition).getImage(), arrayListForeShow.get(favPosition).getFeaturedPlaylistCode(), arrayListForeShow.get(favPosition).getKeyword(),
                        arrayListForeShow.get(favPosition).getIsPlayList(), arrayListForeShow.get(favPosition).getCategoryFavOrUnFav(), isFeaturedSingalVideo, singleVideoCode, arrayListForeShow.get(favPosition).getMaxRecords()));
                mAdapter.notifyItemChanged(favPosition);
                dbItem.close();
            } else if (favUnFav.equalsIgnoreCase("1")) {
                stateChange = "0";
                DatabaseHandler dbItem = new DatabaseHandler(this);
                dbItem.deleteFavUnFaveCategories(new Category(arrayListForeShow.get(favPosition).getitem_id()));
                arrayListForeShow.get(favPosition).setCategoryFavOrUnFav(stateChange);
                mAdapter.notifyItemChanged(favPosition);
                dbItem.close();
            }

            // Every entry with the same item id is updated, including duplicates, so the shared
            // TabsActivity list agrees with this screen.
            for (int i = 0; i < TabsActivity.completeFeatureList.size(); i++) {
                if (itemId.equals(TabsActivity.completeFeatureList.get(i).getitem_id())) {
                    TabsActivity.completeFeatureList.get(i).setCategoryFavOrUnFav(stateChange);
                }
            }
            // Set on every call in this branch, whatever the outcome of the toggle.
            TabsActivity.isFavActOpened = true;

        }else {
            String itemId = arrayListForeShow.get(favPosition).getitem_id();
            String cState = "";
            if (favUnFav.equalsIgnoreCase("0")) {
                DatabaseHandler dbItem = new DatabaseHandler(this);
                cState = "1";

                arrayListForeShow.get(favPosition).setCategoryFavOrUnFav(cState);
                // The trending branch stores the regular playlist code, a fixed "1" single-video
                // flag, and the trending video URL as the video code.
                dbItem.addCategoryFav_UnFav(new Category(arrayListForeShow.get(favPosition).getitem_id(), arrayListForeShow.get(favPosition).getName(), arrayListForeShow.get(favPosition).getCategoryContent(), arrayListForeShow.get(favPosition).getImage(), arrayListForeShow.get(favPosition).getPlayListCode(), arrayListForeShow.get(favPosition).getKeyword(), arrayListForeShow.get(favPosition).getIsPlayList(), arrayListForeShow.get(favPosition).getCategoryFavOrUnFav(), "1", arrayListForeShow.get(favPosition).getTrendingVideoURL(), arrayListForeShow.get(favPosition).getMaxRecords()));
                mAdapter.notifyItemChanged(favPosition);
                dbItem.close();
            } else if (favUnFav.equalsIgnoreCase("1")) {
                cState = "0";
                DatabaseHandler dbItem = new DatabaseHandler(this);
                dbItem.deleteFavUnFaveCategories(new Category(arrayListForeShow.get(favPosition).getitem_id()));
                arrayListForeShow.get(favPosition).setCategoryFavOrUnFav(cState);
                mAdapter.notifyItemChanged(favPosition);
                dbItem.close();
            }

            for (int i = 0; i < TabsActivity.completeTrandingList.size(); i++) {
                if (itemId.equals(TabsActivity.completeTrandingList.get(i).getitem_id())) {
                    TabsActivity.completeTrandingList.get(i).setCategoryFavOrUnFav(cState);
                }
            }
            TabsActivity.isFavActOpened = true;

        }
    }

    /**
     * Order of checks: the item's own redirect package first, then the section-specific package,
     * and only when both are empty the ad-or-open logic.
     */
    @Override
    public void stateChangedCatVideos(int catPosition) {

        clickedPosition = catPosition;
        String featurePackageID = "";

        // Cleared so that a later ad close opens this item instead of finishing the screen.
        isBackPressed = false;

        if (viewAllNewOrTrending == 0){
            featurePackageID = arrayListForeShow.get(catPosition).getFeaturedSingalRedirectionPackage();
        }else {
            featurePackageID = arrayListForeShow.get(catPosition).getTrendingRedirectionPackage();
        }

        String packageID = arrayListForeShow.get(clickedPosition).getRedirectPackageID();
        if (TextUtils.isEmpty(packageID)) {
            if (TextUtils.isEmpty(featurePackageID)) {
                // When isAdShownOnScreen is 1, every tap tries an ad. Otherwise taps alternate.
                // isAdTapped is static and starts at 0, so tap 1 opens directly and sets it to 1,
                // tap 2 resets it and tries an ad, and tap 3 opens directly again. The count is
                // shared across instances.
                if (TabsActivity.isAdShownOnScreen == 1) {
                    callFullPage();
                } else {
                    if (isAdTapped == 1) {
                        isAdTapped = 0;
                        callFullPage();
                    } else {
                        isAdTapped = 1;
                        openNewActivity();
                    }
                }
            } else {
                // Opens the Play Store page for the section-specific package with an ACTION_VIEW
                // intent.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "http://play.google.com/store/apps/details?id=";
                intent.setData(Uri.parse(url + featurePackageID));
                startActivity(intent);
            }
        } else {
            // The item's own package takes precedence over the section package.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "http://play.google.com/store/apps/details?id=";
            intent.setData(Uri.parse(url + packageID));
            startActivity(intent);
        }

    }

    /**
     * If the flag is false, or whichAdShow is neither 0 nor 1, the tap opens directly.
     */
    private void callFullPage() {
        // Every branch that shows no ad calls openNewActivity, so a tap always leads somewhere.
        if (isAMInterstialLoaded) {
            // Google AdMob
            if (TabsActivity.whichAdShow == 0) {
                displayInterstitial();
            }
            // Facebook Audience Network Ad
            else if (TabsActivity.whichAdShow == 1) {
                displayInterstitialFB();
            } else {
                openNewActivity();
            }
        } else {
            openNewActivity();
        }
    }

    // Invoke displayInterstitial() when you are ready to display an Interstitial.
    public void displayInterstitial()//just for interstitial AdMOB
    {

        // A missing wrapper, a missing interstitial or an unloaded ad each fall back to opening
        // directly. When the ad is shown, navigation resumes from
        // adListenerInterstialADMob.onAdClosed.
        if (fullPageAd != null) {
            // If Ads are loaded, show Interstitial else open the next screen.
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

    //just for interstitial FB
    public void displayInterstitialFB() {

        // Same fallback rule as displayInterstitial. A shown ad resumes navigation from
        // onInterstitialDismissed.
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
     * Uses clickedPosition and isBackPressed, which the caller sets before this runs.
     */
    private void openNewActivity() {
        // A back press that led here, directly or through an ad close, only finishes the screen.
        if (isBackPressed) {
            finish();
        } else {


            if (viewAllNewOrTrending == 0) {
                final String isFeaturedSingalVideo, isFeaturedPlaylist;

                isFeaturedSingalVideo = arrayListForeShow.get(clickedPosition).getIsFeaturedSingalVideo();
                isFeaturedPlaylist = arrayListForeShow.get(clickedPosition).getIsFeaturedPlaylist();

                // A single video takes precedence over a playlist. If neither flag is "1", no
                // screen is started.
                if (isFeaturedSingalVideo.equals("1")) {
                    Intent videoIntent = new Intent(this, VDescriptionActivity.class);
                    videoIntent.putExtra("videoTitle", arrayListForeShow.get(clickedPosition).getName());
                    videoIntent.putExtra("videoId", arrayListForeShow.get(clickedPosition).getFeaturedSingalVideoCode());
                    videoIntent.putExtra("am_banner", TabsActivity.am_banner);
                    videoIntent.putExtra("am_interstitial", TabsActivity.am_interstitial);
                    videoIntent.putExtra("fb_banner", TabsActivity.fb_banner);
                    videoIntent.putExtra("fb_interstitial", TabsActivity.fb_interstitial);
                    videoIntent.putExtra("whichAdShow", TabsActivity.whichAdShow);
                    videoIntent.putExtra("APPYTKEY", arrayListForeShow.get(clickedPosition).getAPPYTKEY());
                    startActivity(videoIntent);
                } else if (isFeaturedPlaylist.equals("1")) {
                    Intent catIntent = new Intent(this, MainActivity.class);
                    catIntent.putExtra("Keyword", arrayListForeShow.get(clickedPosition).getKeyword());
                    catIntent.putExtra("PlayListCode", arrayListForeShow.get(clickedPosition).getFeaturedPlaylistCode());
                    // IsPlayList is passed as the string "true", and category_content is passed as
                    // an empty string.
                    catIntent.putExtra("IsPlayList", "true");
                    catIntent.putExtra("category_content", "");
                    catIntent.putExtra("App_YT_KEY", arrayListForeShow.get(clickedPosition).getAPPYTKEY());
                    catIntent.putExtra("max_records", arrayListForeShow.get(clickedPosition).getMaxRecords());
                    catIntent.putExtra("whichAdShow", TabsActivity.whichAdShow);
                    catIntent.putExtra("am_banner", TabsActivity.am_banner);
                    catIntent.putExtra("am_interstitial", TabsActivity.am_interstitial);
                    catIntent.putExtra("fb_banner", TabsActivity.fb_banner);
                    catIntent.putExtra("fb_interstitial", TabsActivity.fb_interstitial);
                    startActivity(catIntent);
                }
            }

            else {
                // Every trending item opens as a single video, with its trending URL passed as
                // videoId.
                Intent singleVideo = new Intent(this, VDescriptionActivity.class);
                singleVideo.putExtra("videoTitle", arrayListForeShow.get(clickedPosition).getName());
                singleVideo.putExtra("videoId", arrayListForeShow.get(clickedPosition).getTrendingVideoURL());
                singleVideo.putExtra("am_banner", TabsActivity.am_banner);
                singleVideo.putExtra("am_interstitial", TabsActivity.am_interstitial);
                singleVideo.putExtra("fb_banner", TabsActivity.fb_banner);
                singleVideo.putExtra("fb_interstitial", TabsActivity.fb_interstitial);
                singleVideo.putExtra("whichAdShow", TabsActivity.whichAdShow);
                singleVideo.putExtra("APPYTKEY", arrayListForeShow.get(clickedPosition).getAPPYTKEY());
                startActivity(singleVideo);

            }
        }

    }


    /**
     * Splits a fixed spacing evenly across grid columns using integer division. For example, with
     * 3 columns, spacing 30 and edges included: column 0 gets left 30 and right 10, column 1 gets
     * left 20 and right 20, and column 2 gets left 10 and right 30. Each inner gap then totals 30,
     * the same as the outer edges.
     */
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

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing. Every row gets bottom spacing, so the gaps
                // between rows also equal spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same example gives left/right of 0/20, 10/10 and 20/0. The
                // outer sides are 0 and each inner gap still totals 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to whole pixels, rounding. For example, at density 2.0,
     * dp(8) = 16.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * Called from onResume, so it runs on every resume. It replaces the previous banner and also
     * creates a fresh interstitial, whose close listener continues navigation.
     */
    private void loadAdViewG() {

        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this);
        adView.setAdUnitId(TabsActivity.am_banner);
        adView.setAdSize(AdSize.SMART_BANNER);
        // Clears whatever ad view an earlier resume added, so the layout holds a single banner.
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(adListenerBannerADMob);
        adView.loadAd(adRequest);

        // FullPageAd wraps the interstitial for the am_interstitial unit. Its listener is attached
        // before loading starts.
        fullPageAd = new FullPageAd(this, TabsActivity.am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();

    }

    /**
     * Destroys the previous Facebook banner before creating a new 50-high banner in the same
     * cleared layout.
     */
    private void loadAdViewFB() {

        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        // Instantiate an AdView object.
        // NOTE: The placement ID from the Facebook Audience Network website is required.
        bannerAdViewFB = new com.facebook.ads.AdView(this, TabsActivity.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(bannerADFBListener);
        // Request an ad
        bannerAdViewFB.loadAd();


    }

    private void loadIntertialFB() {
        // Each call replaces the field with a new interstitial bound to interstitialAdFBListener.
        interstitialAdFB = new InterstitialAd(this, TabsActivity.fb_interstitial);
        interstitialAdFB.setAdListener(interstitialAdFBListener);
        interstitialAdFB.loadAd();
    }

    /**
     * isBackPressed is set first, so any ad close that follows finishes the screen instead of
     * opening an item.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;
        if (TabsActivity.isAdShownOnActivityBack == 1) {
            // Counts back presses in the shared Utillities.overAllCount. For example, with
            // adsShowenBackCount 2: count 0 finishes and becomes 1, count 1 finishes and becomes
            // 2, and count 2 resets to 0 and tries an ad. So every third press shows an ad.
            if (TabsActivity.adsShowenBackCount > Utillities.overAllCount) {
                Utillities.overAllCount++;
                finish();
            } else {
                Utillities.overAllCount = 0;
                // If the flag is false or whichAdShow is neither 0 nor 1, this press finishes
                // without an ad.
                if (isAMInterstialLoaded) {
                    // Google AdMob
                    if (TabsActivity.whichAdShow == 0) {
                        displayInterstitial();
                    }
                    // Facebook Audience Network Ad
                    else if (TabsActivity.whichAdShow == 1) {
                        displayInterstitialFB();
                    } else {
                        // Because isBackPressed is true, openNewActivity simply finishes here.
                        openNewActivity();
                    }
                } else {
                    openNewActivity();
                }
            }

        } else {
            // When back-press ads are off, the normal back handling applies.
            super.onBackPressed();
        }
    }


}
