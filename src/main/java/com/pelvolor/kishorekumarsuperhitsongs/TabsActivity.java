/*
 * Fetches the app's catalogue from the service and sorts each active item into a slider, featured,
 * trending or regular-category group. It then lays them out in a grid RecyclerView with section
 * rows, and adds native ad rows once one arrives. Taps from the adapter's listener singletons are
 * stored in fields (isCategoryClicked, clickedPosition, the slider options). An interstitial may
 * then show, from the ad network the service picked. openNewActivity reads those fields to open
 * the playlist, video or description screen, either at once or when the interstitial closes.
 * Favourite marks are stored through DatabaseHandler and mirrored in the rows of the static
 * completeList. Many lists and ad settings are static, so every instance shares one copy.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pelvolor.kishorekumarsuperhitsongs.adManager.GoogleAdManager;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.CallServiceAsyncTask;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ConnectionDetector;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CallBackOfAPIsListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryFavUnFavListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.ClickCallbackListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.FeatureClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.ViewAllClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.RedirectionModel;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;
import com.pelvolor.kishorekumarsuperhitsongs.listadapters.CategoriesItem_Adapter;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Fragment that sets itself as the listener on each callback singleton, so API replies, adapter
 * taps, favourite toggles and native ad results all arrive here. The view fields stay null until
 * onViewCreated runs.
 */
public class TabsActivity extends Fragment implements AdapterView.OnItemClickListener, ClickCallbackListener.CustomStateClickListener, CategoryClickListener.CustomStateCategoryClickListener,
        FeatureClickListener.CustomStateFeatureClickListener, ViewAllClickListener.CustomStateViewAllClickListener, CategoryFavUnFavListener.CustomStateCategoryFavListener, CallBackOfAPIsListener.CustomStateAPIListener, GoogleAdManager.GoogleAdManagerCallback {
    /**
     * Set from Global.ServiceUrl in onViewCreated; gettingCategoriesFunc sends nameValuePairs to
     * it.
     */
    private String apiCallUrl;
    private ArrayList<NameValuePair> nameValuePairs;
    /**
     * Rows the adapter draws, in display order: marker rows for the slider, headings and the
     * feature and trending strips, then the regular categories, with native ad rows spliced in by
     * refreshList. Positions from the category and favourite callbacks index this list.
     */
    public static ArrayList<Category> completeList;
    /**
     * Regular categories gathered while parsing, in server order; they are appended to
     * completeList after the category heading.
     */
    private ArrayList<Category> completeListAddedStarting;
    public static ArrayList<Category> completeFeatureList;
    /**
     * Featured items in server order. reverseListOrderFeature drains this list, so it is empty
     * afterwards, and its reversed copy fills completeFeatureList.
     */
    private ArrayList<Category> completeFeatureListRev;
    public static ArrayList<Category> completeTrandingList;
    /**
     * Trending items in server order; drained the same way into completeTrandingList.
     */
    private ArrayList<Category> completeTrandingListRev;
    /**
     * Holds a second, identical RedirectionModel for every slider item; static, so one copy is
     * shared.
     */
    public static ArrayList<RedirectionModel> arrayListRedirectionForVideos;
    /**
     * Slider entries handed to the adapter. completeList gets a slider row only when this list is
     * non-empty and top_slider is "1".
     */
    private ArrayList<RedirectionModel> sliderRedirectionList;
    private ConnectionDetector internetCheck;
    private CategoriesItem_Adapter mAdapter;
    private RecyclerView categoriesList;
    RotateLoading rotateloading;
    private View _view;
    /**
     * Stored by stateChangedClicked and stateChangedFeatureVideos, so openNewActivity can still
     * open the right target after an interstitial closes. forWhichOption 0 selects
     * completeFeatureList and 1 selects completeTrandingList.
     */
    String maxRecordsForSlider, playListCodeORVideoIDForSlider;
    int whichOptionForSlider, forWhichOption;
    private AlertDialog.Builder adb;
    private LinearLayout adsLayout;
    private com.facebook.ads.AdView bannerAdViewFB;
    private InterstitialAd interstitialAdFB;
    private AdView adView;
    /**
     * The kind of tap pending for openNewActivity: 0 slider, 1 feature or trending strip, 2
     * regular category, 3 view-all. It is -1 before the first tap. openNewActivity has branches
     * for 0, 1 and 2.
     */
    private int isCategoryClicked = -1;
    /**
     * The Google interstitial holder, created in loadAdViewG. While it is null,
     * displayInterstitial opens the target directly.
     */
    private FullPageAd fullPageAd = null;
    /**
     * Parsed from ads_shown_clicks, ads_shown_back and ads_showen_back_count when those strings
     * are non-empty. Otherwise they keep their earlier values, starting at 0.
     */
    public static int isAdShownOnScreen, isAdShownOnActivityBack, adsShowenBackCount;
    private boolean isAllCategoriesActive = false;
    private boolean isAMInterstialLoaded = true;
    /**
     * cat_per_rows is the server's column setting: empty or "0" gives 2 columns, "1" gives 3, and
     * any other number is used as given.
     */
    private String startApp_key = "", cat_per_rows = "";
    private String top_slider = "";
    boolean ifStartAdLoaded = false, ifStartAdInterTialCalled = false;
    public static String sectionOneName = "", sectionTwoName = "";
    public static String hideOrShowName = "1";
    public static String showOrHideFrame = "0";
    /**
     * Ad unit ids and the player API key. The ids are filled only when App_Details.active is "1",
     * and openNewActivity passes them on as extras.
     */
    public static String am_banner = "", am_interstitial = "", fb_banner = "", fb_interstitial = "", app_yt_key = "";
    /**
     * The ad network chosen by ads_by: 0 loads Google banner and interstitial, 1 loads the
     * com.facebook.ads ones, and 2 or 3 load none. -1 means no reply has been parsed yet. A value
     * outside "0" to "3" keeps the previous choice.
     */
    public static int whichAdShow = -1;
    RelativeLayout notFoundLayOut;

    /**
     * Passed unchanged to the adapter's constructor; no code in this class assigns it.
     */
    private String whichSliderOn = "0";
    /**
     * completeRedirectionsListForExit gets one Category, with name, package and image, for each
     * slider item flagged is_slider_redirection.
     */
    public static ArrayList<Category> completeRedirectionsList, completeRedirectionsListForExit;
    private String exit_redirestions;
    /**
     * Native ads from onAdReceived, in arrival order; refreshList places only the first one.
     */
    List<UnifiedNativeAd> nativeAdList = new ArrayList<>();

    private String Tag = "mobolog";
    int nativeAdsArray[] = {5, 10, 15, 20, 25, 30, 35};
    int nativeAdIdx = 0;
    /**
     * Spacing in rows between native ad insertions; refreshList shows the arithmetic.
     */
    int nativeAdDisplayInterval = 20;

    /**
     * A public no-argument constructor, which the platform needs in order to recreate a Fragment.
     */
    public TabsActivity() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Routes favourite toggles back to this fragment each time it comes on screen again.
        CategoryFavUnFavListener.getInstance().setListener(this);
        // Ads reload on every resume while a connection exists. whichAdShow stays -1 until the
        // first reply, so the first resume normally loads nothing here, and stateChangedAPICall
        // loads the ads instead.
        if (internetCheck.isConnectingToInternet()) {
            if (!ifStartAdInterTialCalled) {
                if (whichAdShow == 0) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    loadAdViewFB();
                    loadIntertialFB();
                }
            } else {
                // When ifStartAdInterTialCalled is set, one reload is skipped and the flag is
                // cleared, so the following resume reloads again.
                ifStartAdInterTialCalled = false;
            }
        }
        if (mAdapter != null) {
            // Redraws the main list and both horizontal strip adapters so favourite marks match
            // the stored data. It then resets positionOfItem and the flag, so this runs once per
            // raise.
            if (isFavActOpened) {
                mAdapter.notifyDataSetChanged();
                if (CategoriesItem_Adapter.RecyclerViewHorizontalAdapter != null) {
                    CategoriesItem_Adapter.RecyclerViewHorizontalAdapter.notifyDataSetChanged();
                }
                if (CategoriesItem_Adapter.tredingHorizontalAdapter != null) {
                    CategoriesItem_Adapter.tredingHorizontalAdapter.notifyDataSetChanged();
                }
                positionOfItem = -1;
                isFavActOpened = false;
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching; the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.category_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so that later lookups, such as the spinner in gettingCategoriesFunc and the grid
        // setup in the reply, work after this method returns.
        _view = view;
        // Runs before the request, so the first-run dialog is on screen while the catalogue loads.
        checkFirstRun();
        notFoundLayOut = _view.findViewById(R.id.notFoundLayOut);
        adsLayout = _view.findViewById(R.id.adsLayout);
        adb = new AlertDialog.Builder(getActivity());

        apiCallUrl = Global.ServiceUrl;

        // Registered before gettingCategoriesFunc starts the task, so the reply has a listener
        // waiting.
        CallBackOfAPIsListener.getInstance().setListener(this);
        nameValuePairs = new ArrayList<NameValuePair>();
        // Request parameters: the app id and JSON format.
        nameValuePairs.add(new BasicNameValuePair("appId", Global.appId));
        nameValuePairs.add(new BasicNameValuePair("format", "json"));
        // Each view creation replaces the static lists with new instances, so rows from an earlier
        // view are not shown again.
        completeList = new ArrayList<Category>();
        completeList.clear();
        completeListAddedStarting = new ArrayList<Category>();
        completeFeatureList = new ArrayList<Category>();
        completeFeatureList.clear();
        completeFeatureListRev = new ArrayList<Category>();
        completeRedirectionsList = new ArrayList<Category>();
        completeRedirectionsList.clear();
        completeRedirectionsListForExit = new ArrayList<Category>();
        completeRedirectionsListForExit.clear();
        completeTrandingList = new ArrayList<Category>();
        completeTrandingList.clear();
        completeTrandingListRev = new ArrayList<Category>();
        arrayListRedirectionForVideos = new ArrayList<RedirectionModel>();
        arrayListRedirectionForVideos.clear();
        sliderRedirectionList = new ArrayList<RedirectionModel>();
        categoriesList = _view.findViewById(R.id.categoriesList);
        // The request starts here, before internetCheck exists. onResume, which needs
        // internetCheck, runs only after this method returns.
        gettingCategoriesFunc();
        internetCheck = new ConnectionDetector(getActivity());
        ClickCallbackListener.getInstance().setListener(this);
        CategoryClickListener.getInstance().setListener(this);
        FeatureClickListener.getInstance().setListener(this);
        ViewAllClickListener.getInstance().setListener(this);

        // Initializes the Google Mobile Ads SDK before any banner, interstitial or native request
        // is built.
        MobileAds.initialize(getContext());

        // A native ad may arrive before or after the catalogue. refreshList runs in both cases
        // (here through onAdReceived, and after parsing), so the ad row is placed once the list is
        // long enough.
        loadNativeAd();
    }

    /**
     * Splices native ad rows into completeList and redraws. It does nothing to the list when there
     * are 20 rows or fewer, or when no ad has arrived. Every inserted row is the same Category
     * object.
     */
    private void refreshList() {

        // Insert the first received native ad every nativeAdDisplayInterval items
        if (completeList != null && completeList.size() > nativeAdDisplayInterval) {
            if (!nativeAdList.isEmpty()) {
                UnifiedNativeAd nativeAd = nativeAdList.get(0);
                // Example: 45 rows gives listInterval 2, so the loop runs only for i=1 and puts an
                // ad row at index 20. 60 rows gives 3, so rows go in at index 20, then at index 40
                // of the grown list.
                int listInterval = (completeList.size() / nativeAdDisplayInterval);

                Category category = new Category();
                category.setCategoryIsSingleVideo(Category.CATEGORY_TYPE_NATIVE_AD);
                category.setUnifiedNativeAd(nativeAd);
                for (int i = 1; i < listInterval; i++) {
                    int index = nativeAdDisplayInterval * i;
                    if (index < completeList.size()) {
                        completeList.add(index, category);
                    }
                }
            }
        }

        // mAdapter is null until the reply has been parsed, so an early ad just waits in
        // nativeAdList.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * GoogleAdManager does the loading. Because this fragment is set as its listener, results come
     * back through onAdReceived or onError.
     */
    private void loadNativeAd() {
        GoogleAdManager adManager = new GoogleAdManager();
        adManager.setmListener(this);
        adManager.init(getContext(), 1);
    }

    @Override
    public void onDestroy() {
        // Releases whatever ad views this fragment created. The com.facebook.ads objects are also
        // nulled so they cannot be used again.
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

    /**
     * Shows the spinner and runs CallServiceAsyncTask with tag "1"; the reply arrives in
     * stateChangedAPICall. The Retry button of showAlert calls this again with the same
     * parameters.
     */
    private void gettingCategoriesFunc() {
        rotateloading = _view.findViewById(R.id.rotateloading);
        rotateloading.start();
        rotateloading.setVisibility(View.VISIBLE);
        new CallServiceAsyncTask(nameValuePairs, "1").execute(apiCallUrl);
    }

    /**
     * Stops the spinner, then either offers a retry on the "Server Time Out" reply or parses
     * App_Details and Categories into the lists, builds the grid and loads ads. A missing JSON
     * key, or a number that does not parse, throws into the final catch. That prints the error and
     * skips every later step, including setting the adapter.
     */
    @Override
    public void stateChangedAPICall(String result, String whichOneIs) {
        // Tag "1" marks the catalogue request from gettingCategoriesFunc; other tags are ignored,
        // and so is a reply that comes after this fragment has left its activity.
        if (whichOneIs.equals("1") && getActivity() != null) {
            // Spinner changes are posted to the activity's UI thread, checked again there against
            // a finishing activity.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rotateloading != null) {
                        if (!getActivity().isFinishing()) {
                            if (rotateloading.isStart()) {
                                rotateloading.stop();
                                rotateloading.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            // An empty or null result only stops the spinner: no alert and no list.
            if (!TextUtils.isEmpty(result)) {
                if (result.equals("Server Time Out")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAlert("Please Try Again.");
                        }
                    });
                } else {
                    try {
                        JSONObject jObject = new JSONObject(result);

                        JSONObject jObjectApp = jObject.getJSONObject("App_Details");
                        app_yt_key = jObjectApp.getString("yt_key");
                        sectionOneName = jObjectApp.getString("section1_title");
                        sectionTwoName = jObjectApp.getString("section2_title");
                        // back_ads sets hideOrShowName, which starts as "1" until a reply arrives.
                        hideOrShowName = jObjectApp.getString("back_ads");
                        String ads_shown_clicks = jObjectApp.getString("ads_shown_clicks");
                        String ads_shown_back = jObjectApp.getString("ads_shown_back");
                        String ads_showen_back_count = jObjectApp.getString("ads_showen_back_count");
                        // Each count is parsed only when present, so an empty string keeps the old
                        // value. A non-numeric one throws into the catch.
                        if (!TextUtils.isEmpty(ads_shown_clicks)) {
                            isAdShownOnScreen = Integer.parseInt(ads_shown_clicks);
                        }
                        if (!TextUtils.isEmpty(ads_shown_back)) {
                            isAdShownOnActivityBack = Integer.parseInt(ads_shown_back);
                        }
                        if (!TextUtils.isEmpty(ads_showen_back_count)) {
                            adsShowenBackCount = Integer.parseInt(ads_showen_back_count);
                        }
                        String ads_by = jObjectApp.getString("ads_by");
                        if (ads_by.equals("0")) {
                            whichAdShow = 0;
                        } else if (ads_by.equals("1")) {
                            whichAdShow = 1;
                        } else if (ads_by.equals("2")) {
                            whichAdShow = 2;
                        } else if (ads_by.equals("3")) {
                            whichAdShow = 3;
                        }
                        cat_per_rows = jObjectApp.getString("cat_per_rows");
                        top_slider = jObjectApp.getString("top_slider");
                        exit_redirestions = jObjectApp.getString("exit_redirestions");
                        // When active is not "1", no ad ids or categories are read.
                        // isAllCategoriesActive stays false, and the not-found layout replaces the
                        // grid further down.
                        String activeMainJSONObject = jObjectApp.getString("active");
                        if (activeMainJSONObject.equalsIgnoreCase("1")) {
                            am_banner = jObjectApp.getString("adm_banner");
                            am_interstitial = jObjectApp.getString("adm_interstitial");
                            fb_banner = jObjectApp.getString("fb_banner");
                            fb_interstitial = jObjectApp.getString("fb_interstitial");
                            isAllCategoriesActive = true;
                            JSONArray market = jObject.getJSONArray("Categories");
                            // The stored favourites, read once for the whole catalogue.
                            DatabaseHandler favouritesDb = new DatabaseHandler(getActivity());
                            // Read once for the whole catalogue and matched by item_ID in memory,
                            // so the database is opened once rather than once per item.
                            List<Category> storedFavourites = favouritesDb.getAllFavUnFav();
                            favouritesDb.close();
                            for (int i = 0; i < market.length(); i++) {
                                JSONObject jObjectItem = market.getJSONObject(i);
                                String isActive = jObjectItem.getString("isActive");
                                // Items whose isActive is not "1" are skipped entirely and appear
                                // in no list.
                                if (isActive.equalsIgnoreCase("1")) {
                                    Category category = new Category();
                                    // All seven flags and item_ID are read before the item is
                                    // classified. Every item must carry each of these keys, even
                                    // ones its group ignores, or JSONException ends the parse.
                                    String is_slider_redirection = jObjectItem.getString("is_slider_redirection");
                                    String is_slider_playlist = jObjectItem.getString("is_slider_playlist");
                                    String is_singal_slider_video = jObjectItem.getString("is_singal_slider_video");

                                    String is_featured_playlist = jObjectItem.getString("is_featured_playlist");
                                    String is_featured_singal_video = jObjectItem.getString("is_featured_singal_video");

                                    String is_tranding_video = jObjectItem.getString("is_tranding_video");
                                    String itemIDForFav = jObjectItem.getString("item_ID");

                                    // A parsed item is a favourite only when it is stored as one.
                                    category.setCategoryFavOrUnFav("0");
                                    // The loop does not stop at a match; a duplicate stored entry
                                    // just sets "1" again.
                                    for (Category favourite : storedFavourites) {
                                        if (itemIDForFav.equals(favourite.getitem_id())) {
                                            category.setCategoryFavOrUnFav("1");
                                        }
                                    }

                                    // Classification is by precedence: any slider flag wins over
                                    // featured, and featured wins over trending. Only items with
                                    // none of these become regular categories. Slider items never
                                    // enter completeList; they reach the adapter through
                                    // sliderRedirectionList.
                                    if (is_slider_redirection.equals("1") || is_slider_playlist.equals("1") || is_singal_slider_video.equals("1")) {
                                        // The Uri points at the Play Store details page for
                                        // slider_redirection_code. It is built for every slider
                                        // item, even playlist or video ones, so each slider item
                                        // needs that key.
                                        sliderRedirectionList.add(new RedirectionModel(Global.ImageUrl + jObjectItem.getString("image"), is_slider_redirection, Uri.parse("http://play.google.com/store/apps/details?id=" + jObjectItem.getString("slider_redirection_code")), is_slider_playlist, jObjectItem.getString("slider_playlist_code"), is_singal_slider_video, jObjectItem.getString("singal_slider_video_url"), jObjectItem.getString("max_records"), jObjectItem.getString("name")));
                                        arrayListRedirectionForVideos.add(new RedirectionModel(Global.ImageUrl + jObjectItem.getString("image"), is_slider_redirection, Uri.parse("http://play.google.com/store/apps/details?id=" + jObjectItem.getString("slider_redirection_code")), is_slider_playlist, jObjectItem.getString("slider_playlist_code"), is_singal_slider_video, jObjectItem.getString("singal_slider_video_url"), jObjectItem.getString("max_records"), jObjectItem.getString("name")));
                                        // Only redirection sliders go into the exit list; playlist
                                        // and video sliders are kept in the two slider lists
                                        // alone.
                                        if (is_slider_redirection.equals("1")) {
                                            category.setName(jObjectItem.getString("name"));
                                            category.setRedirection_package(jObjectItem.getString("slider_redirection_code"));
                                            category.setImage(Global.ImageUrl + jObjectItem.getString("image"));
                                            completeRedirectionsListForExit.add(category);
                                        }
                                    } else if (is_featured_playlist.equals("1") || is_featured_singal_video.equals("1")) {
                                        // Featured items keep both the playlist and the
                                        // single-video codes. openNewActivity checks
                                        // is_featured_playlist first, so an item with both flags
                                        // opens as a playlist.
                                        category.setIsRedirect("false");
                                        category.setCategoryIsSingleVideo(Category.FEATURE_TYPE);
                                        category.setitem_id(jObjectItem.getString("item_ID"));
                                        category.setName(jObjectItem.getString("name"));
                                        category.setCategoryContent(jObjectItem.getString("category_content"));
                                        category.setMaxRecords(jObjectItem.getString("max_records"));
                                        category.setKeyword(jObjectItem.getString("keyword"));
                                        category.setImage(Global.ImageUrl + jObjectItem.getString("image"));
                                        category.setFeaturedPlaylistCode(jObjectItem.getString("featured_playlist_code"));
                                        category.setIsFeaturedPlaylist(jObjectItem.getString("is_featured_playlist"));
                                        category.setIsFeaturedSingalVideo(jObjectItem.getString("is_featured_singal_video"));
                                        category.setFeaturedSingalVideoCode(jObjectItem.getString("featured_singal_video_code"));
                                        category.setIsPlayList(is_featured_playlist.equals("1") ? "true" : "false");
                                        category.setAPPYTKEY(app_yt_key);
                                        completeFeatureListRev.add(category);
                                    } else if (is_tranding_video.equals("1")) {
                                        // Trending items carry only a name, image, key and video
                                        // URL, used by openNewActivity's trending branch.
                                        category.setIsRedirect("false");
                                        category.setCategoryIsSingleVideo(Category.TRENDING_TYPE);
                                        category.setitem_id(jObjectItem.getString("item_ID"));
                                        category.setName(jObjectItem.getString("name"));
                                        category.setAPPYTKEY(app_yt_key);
                                        category.setImage(Global.ImageUrl + jObjectItem.getString("image"));
                                        category.setTrendingVideoURL(jObjectItem.getString("tranding_video_url"));
                                        completeTrandingListRev.add(category);
                                    } else {
                                        // Regular categories: is_singal_video "0" gives
                                        // CATEGORY_TYPE_MULTIPLE, a full grid row, and any other
                                        // value gives CATEGORY_TYPE_SINGLE, one cell. A non-empty
                                        // redirection_package makes a tap open the store page
                                        // instead of a video screen.
                                        category.setIsRedirect("false");
                                        category.setRedirectPackageID(jObjectItem.getString("redirection_package"));
                                        category.setitem_id(jObjectItem.getString("item_ID"));
                                        category.setCategoryContent(jObjectItem.getString("category_content"));
                                        category.setName(jObjectItem.getString("name"));
                                        category.setAPPYTKEY(app_yt_key);
                                        if (jObjectItem.getString("is_singal_video").equals("0")) {
                                            category.setCategoryIsSingleVideo(Category.CATEGORY_TYPE_MULTIPLE);
                                        } else {
                                            category.setCategoryIsSingleVideo(Category.CATEGORY_TYPE_SINGLE);
                                        }
                                        category.setIsSingalVideo(jObjectItem.getString("is_singal_video"));
                                        category.setSingleVideoID(jObjectItem.getString("single_video_url"));
                                        category.setKeyword(jObjectItem.getString("keyword"));
                                        category.setImage(Global.ImageUrl + jObjectItem.getString("image"));
                                        category.setPlayListCode(jObjectItem.getString("playlist_code"));
                                        category.setMaxRecords(jObjectItem.getString("max_records"));
                                        if (jObjectItem.getString("isPlaylist").equals("1")) {
                                            category.setIsPlayList("true");
                                        } else {
                                            category.setIsPlayList("false");
                                        }
                                        completeListAddedStarting.add(category);
                                    }
                                }
                            }

                            // completeList is built in a fixed order: slider, feature heading,
                            // feature strip, trending strip, category heading, then categories.
                            // Each group appears only when it has items.
                            if (sliderRedirectionList.size() > 0) {
                                if (top_slider.equals("1")) {
                                    Category category = new Category();
                                    category.setIsRedirect("true");
                                    category.setCategoryIsSingleVideo(Category.SLIDER_TYPE);
                                    // Marker rows hold only a type and isRedirect "true". The
                                    // strip contents live in sliderRedirectionList,
                                    // completeFeatureList and completeTrandingList, which go to
                                    // the adapter as well.
                                    completeList.add(category);
                                }
                            }

                            if (completeFeatureListRev.size() > 0) {
                                // Reverses server order: featured A, B, C are shown as C, B, A,
                                // and completeFeatureListRev is left empty.
                                completeFeatureList.addAll(reverseListOrderFeature(completeFeatureListRev));
                                Category category = new Category();
                                category.setIsRedirect("true");
                                category.setCategoryIsSingleVideo(Category.FEATURE_HEADING);
                                completeList.add(category);
                                Category featureRow = new Category();
                                featureRow.setIsRedirect("true");
                                featureRow.setCategoryIsSingleVideo(Category.FEATURE_TYPE);
                                completeList.add(featureRow);
                            }

                            if (completeTrandingListRev.size() > 0) {
                                // Same reversal for trending; regular categories keep server
                                // order.
                                completeTrandingList.addAll(reverseListOrderTrending(completeTrandingListRev));
                                Category category = new Category();
                                category.setIsRedirect("true");
                                category.setCategoryIsSingleVideo(Category.TRENDING_TYPE);
                                completeList.add(category);
                            }
                            if (completeListAddedStarting.size() > 0) {
                                Category category = new Category();
                                category.setIsRedirect("true");
                                category.setCategoryIsSingleVideo(Category.CATEGORY_HEADING);
                                completeList.add(category);
                                completeList.addAll(completeListAddedStarting);
                            }
                        }
                        // isStart guards this second stop, so it does nothing when the posted
                        // runnable above has already stopped the spinner.
                        if (rotateloading != null) {
                            if (!getActivity().isFinishing()) {
                                if (rotateloading.isStart()) {
                                    rotateloading.stop();
                                    rotateloading.setVisibility(View.GONE);
                                }
                            }
                        }

                        // Screen density is passed to the adapter as is.
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        float density = metrics.density;
                        int valueOfRowsCat = 2;
                        // Examples: "" or "0" keeps 2 columns, "1" gives 3, and "4" gives 4. Any
                        // other value that is not a number throws into the catch.
                        if (!TextUtils.isEmpty(cat_per_rows)) {
                            int valueOfRows = Integer.parseInt(cat_per_rows);
                            if (valueOfRows != 0) {
                                if (valueOfRows == 1) {
                                    valueOfRowsCat = 3;
                                } else {
                                    valueOfRowsCat = valueOfRows;
                                }
                            }
                        }

                        // A final copy, so the anonymous SpanSizeLookup can read it.
                        final int columnCount = valueOfRowsCat;

                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), valueOfRowsCat);
                        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Section headers, sliders and native ads take the full row
                                int singleValue = completeList.get(position).getCategoryIsSingleVideo();
                                // Any other type, here CATEGORY_TYPE_SINGLE, takes one cell, so
                                // single-video categories flow columnCount per row. The lookup
                                // reads completeList at call time, so rows added later by
                                // refreshList are sized too.
                                if (singleValue == Category.TRENDING_TYPE || singleValue == Category.CATEGORY_TYPE_MULTIPLE || singleValue == Category.SLIDER_TYPE || singleValue == Category.CATEGORY_TEXT || singleValue == Category.FEATURE_HEADING || singleValue == Category.CATEGORY_HEADING || singleValue == Category.FEATURE_TYPE || singleValue == Category.CATEGORY_TYPE_NATIVE_AD) {
                                    return columnCount;
                                }
                                return 1;
                            }
                        });
                        // The adapter gets completeList itself, not a copy, so later insertions
                        // and favourite changes show after a notify call.
                        mAdapter = new CategoriesItem_Adapter(getActivity(), completeList, sliderRedirectionList, density, completeFeatureList, completeTrandingList, whichSliderOn);

                        // Places a native ad that arrived before parsing finished.
                        refreshList();

                        categoriesList.setLayoutManager(layoutManager);
                        // With spanCount 1 and 0 dp of spacing, the decoration adds zero offsets
                        // on every side.
                        int spanCount = 1;
                        int spacing = dpToPx(0);
                        boolean includeEdge = true;
                        categoriesList.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
                        categoriesList.setItemAnimator(new DefaultItemAnimator());
                        categoriesList.setAdapter(mAdapter);

                        if (isAllCategoriesActive == false) {
                            notFoundLayOut.setVisibility(View.VISIBLE);
                            categoriesList.setVisibility(View.GONE);
                        } else {
                            notFoundLayOut.setVisibility(View.GONE);
                            categoriesList.setVisibility(View.VISIBLE);
                            // Ads load here only for an active catalogue, and only for networks 0
                            // and 1.
                            if (whichAdShow == 0) {
                                loadAdViewG();
                            } else if (whichAdShow == 1) {
                                loadAdViewFB();
                                loadIntertialFB();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The position reported by the view-all listener, passed on to TrendingVideosAllActivity.
     */
    int viewAllNewOrTrending = -1;

    @Override
    public void stateChangedViewAllVideos(int whichPosition) {
        viewAllNewOrTrending = whichPosition;
        isCategoryClicked = 3;
        // Maps the column setting the same way as the grid ("0" to "2", "1" to "3") and writes the
        // result back into the field. Empty stays empty.
        if (cat_per_rows.equals("0")) {
            cat_per_rows = "2";
        } else if (cat_per_rows.equals("1")) {
            cat_per_rows = "3";
        }
        Intent newIntent = new Intent(getActivity(), TrendingVideosAllActivity.class);
        newIntent.putExtra("cat_per_rows", "" + cat_per_rows);
        newIntent.putExtra("viewAllNewOrTrending", viewAllNewOrTrending);
        newIntent.putExtra("App_YT_KEY", app_yt_key);
        startActivity(newIntent);
    }

    @Override
    public void stateChangedFavUnFav(String favOrUnfav, int whichPosition, String whichOption) {

        DatabaseHandler databaseHandler = new DatabaseHandler(getActivity());
        if (favOrUnfav.equals("0")) {
            String singalVideoOrNot = completeList.get(whichPosition).getIsSingalVideo();
            String singleVideoIDOfItem = completeList.get(whichPosition).getSingleVideoID();
            completeList.get(whichPosition).setCategoryFavOrUnFav("1");
            // The Category stored here is built after the row was set to "1", so the saved record
            // holds "1".
            databaseHandler.addCategoryFav_UnFav(new Category(completeList.get(whichPosition).getitem_id(), completeList.get(whichPosition).getName(), completeList.get(whichPosition).getCategoryContent(), completeList.get(whichPosition).getImage(), completeList.get(whichPosition).getPlayListCode(), completeList.get(whichPosition).getKeyword(), completeList.get(whichPosition).getIsPlayList(), completeList.get(whichPosition).getCategoryFavOrUnFav(), singalVideoOrNot, singleVideoIDOfItem, completeList.get(whichPosition).getMaxRecords()));
            mAdapter.notifyItemChanged(whichPosition);
        } else if (favOrUnfav.equals("1")) {
            databaseHandler.deleteFavUnFaveCategories(new Category(completeList.get(whichPosition).getitem_id()));
            completeList.get(whichPosition).setCategoryFavOrUnFav("0");
            mAdapter.notifyItemChanged(whichPosition);
        }
        databaseHandler.close();
    }

    /**
     * Builds a reversed copy by inserting each element at index 0. Each element is removed from
     * the input, so the list passed in ends empty. Example: [A, B, C] gives [C, B, A].
     */
    private List<Category> reverseListOrder(List<Category> categories) {
        Iterator<Category> iterator = categories.iterator();
        List<Category> newOrderedList = new ArrayList<Category>();

        while (iterator.hasNext()) {
            newOrderedList.add(0, iterator.next());
            iterator.remove();
        }
        return newOrderedList;
    }

    /**
     * Same reversal as reverseListOrder, applied to the trending list.
     */
    private List<Category> reverseListOrderTrending(List<Category> categories) {
        Iterator<Category> iterator = categories.iterator();
        List<Category> newOrderedList = new ArrayList<Category>();

        while (iterator.hasNext()) {
            newOrderedList.add(0, iterator.next());
            iterator.remove();
        }
        return newOrderedList;
    }

    /**
     * Same reversal as reverseListOrder, applied to the featured list.
     */
    private List<Category> reverseListOrderFeature(List<Category> categories) {
        Iterator<Category> iterator = categories.iterator();
        List<Category> newOrderedList = new ArrayList<Category>();

        while (iterator.hasNext()) {
            newOrderedList.add(0, iterator.next());
            iterator.remove();
        }
        return newOrderedList;
    }

    /**
     * The one builder is reused, so each call sets the same title, icon and buttons again before
     * showing. Retry repeats the catalogue request; Cancel finishes the host activity.
     */
    private void showAlert(String message) {
        adb.setTitle(getResources().getString(R.string.app_name));
        adb.setMessage(message);
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gettingCategoriesFunc();
            }
        });
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        adb.show();
    }

    /**
     * Opens the target of the pending tap. It is called directly or from the interstitial close
     * listeners, so it relies only on the state the tap callbacks stored: isCategoryClicked,
     * clickedPosition, forWhichOption and the slider fields.
     */
    public void openNewActivity() {
        if (isCategoryClicked == 2) {
            // Regular category: with no package, is_singal_video "0" opens MainActivity for the
            // keyword or playlist, and anything else opens VDescriptionActivity with the single
            // video id. A package opens the store page.
            String redirectPackageID = completeList.get(clickedPosition).getRedirectPackageID();
            if (TextUtils.isEmpty(redirectPackageID)) {
                if (completeList.get(clickedPosition).getIsSingalVideo().equals("0")) {
                    Intent newActivity = new Intent(getActivity(), MainActivity.class);
                    newActivity.putExtra("Keyword", completeList.get(clickedPosition).getKeyword());
                    newActivity.putExtra("PlayListCode", completeList.get(clickedPosition).getPlayListCode());
                    newActivity.putExtra("IsPlayList", completeList.get(clickedPosition).getIsPlayList());
                    newActivity.putExtra("category_content", completeList.get(clickedPosition).getCategoryContent());
                    newActivity.putExtra("App_YT_KEY", completeList.get(clickedPosition).getAPPYTKEY());
                    newActivity.putExtra("max_records", completeList.get(clickedPosition).getMaxRecords());
                    newActivity.putExtra("am_banner", am_banner);
                    newActivity.putExtra("am_interstitial", am_interstitial);
                    newActivity.putExtra("fb_banner", fb_banner);
                    newActivity.putExtra("fb_interstitial", fb_interstitial);
                    newActivity.putExtra("whichAdShow", whichAdShow);
                    startActivity(newActivity);
                } else {
                    Intent newIntent = new Intent(getActivity(), VDescriptionActivity.class);
                    newIntent.putExtra("videoTitle", completeList.get(clickedPosition).getName());
                    newIntent.putExtra("videoId", completeList.get(clickedPosition).getSingleVideoID());
                    newIntent.putExtra("am_banner", am_banner);
                    newIntent.putExtra("am_interstitial", am_interstitial);
                    newIntent.putExtra("fb_banner", fb_banner);
                    newIntent.putExtra("fb_interstitial", fb_interstitial);
                    newIntent.putExtra("whichAdShow", whichAdShow);
                    newIntent.putExtra("APPYTKEY", completeList.get(clickedPosition).getAPPYTKEY());
                    startActivity(newIntent);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectPackageID));
                startActivity(intent);
            }
        } else if (isCategoryClicked == 1) {
            // Featured: the playlist flag is checked first, then the single-video flag. If neither
            // is "1", nothing starts.
            String isFeaturedSingalVideo = "";
            if (forWhichOption == 0) {
                isFeaturedSingalVideo = completeFeatureList.get(clickedPosition).getIsFeaturedSingalVideo();
            }

            if (forWhichOption == 0) {
                if (completeFeatureList.get(clickedPosition).getIsFeaturedPlaylist().equals("1")) {
                    Intent newActivity = new Intent(getActivity(), MainActivity.class);
                    newActivity.putExtra("Keyword", completeFeatureList.get(clickedPosition).getKeyword());
                    newActivity.putExtra("PlayListCode", completeFeatureList.get(clickedPosition).getFeaturedPlaylistCode());
                    newActivity.putExtra("IsPlayList", "true");
                    newActivity.putExtra("category_content", "");
                    newActivity.putExtra("App_YT_KEY", completeFeatureList.get(clickedPosition).getAPPYTKEY());
                    newActivity.putExtra("max_records", completeFeatureList.get(clickedPosition).getMaxRecords());
                    newActivity.putExtra("am_banner", am_banner);
                    newActivity.putExtra("am_interstitial", am_interstitial);
                    newActivity.putExtra("fb_banner", fb_banner);
                    newActivity.putExtra("fb_interstitial", fb_interstitial);
                    newActivity.putExtra("whichAdShow", whichAdShow);
                    startActivity(newActivity);
                } else if (isFeaturedSingalVideo.equals("1")) {
                    Intent newIntent = new Intent(getActivity(), VDescriptionActivity.class);
                    newIntent.putExtra("videoTitle", completeFeatureList.get(clickedPosition).getName());
                    newIntent.putExtra("videoId", completeFeatureList.get(clickedPosition).getFeaturedSingalVideoCode());
                    newIntent.putExtra("am_banner", am_banner);
                    newIntent.putExtra("am_interstitial", am_interstitial);
                    newIntent.putExtra("fb_banner", fb_banner);
                    newIntent.putExtra("fb_interstitial", fb_interstitial);
                    newIntent.putExtra("whichAdShow", whichAdShow);
                    newIntent.putExtra("APPYTKEY", completeFeatureList.get(clickedPosition).getAPPYTKEY());
                    startActivity(newIntent);
                }
            } else if (forWhichOption == 1) {
                // Trending items open VDescriptionActivity, with the trending URL sent as videoId.
                Intent newIntent = new Intent(getActivity(), VDescriptionActivity.class);
                newIntent.putExtra("videoTitle", completeTrandingList.get(clickedPosition).getName());
                newIntent.putExtra("videoId", completeTrandingList.get(clickedPosition).getTrendingVideoURL());
                newIntent.putExtra("am_banner", am_banner);
                newIntent.putExtra("am_interstitial", am_interstitial);
                newIntent.putExtra("fb_banner", fb_banner);
                newIntent.putExtra("fb_interstitial", fb_interstitial);
                newIntent.putExtra("whichAdShow", whichAdShow);
                newIntent.putExtra("APPYTKEY", completeTrandingList.get(clickedPosition).getAPPYTKEY());
                startActivity(newIntent);

            }
        } else if (isCategoryClicked == 0) {
            // Slider: option 1 plays one video in VideoActivity, and option 2 opens the playlist
            // in MainActivity. Option 0 was already handled in stateChangedClicked, so it starts
            // nothing here.
            if (whichOptionForSlider == 1) {
                Intent newActivity = new Intent(getActivity(), VideoActivity.class);
                newActivity.putExtra("apiKey", app_yt_key);
                newActivity.putExtra("videoId", playListCodeORVideoIDForSlider);
                startActivity(newActivity);
            } else if (whichOptionForSlider == 2) {
                Intent newActivity = new Intent(getActivity(), MainActivity.class);
                newActivity.putExtra("PlayListCode", playListCodeORVideoIDForSlider);
                newActivity.putExtra("IsPlayList", "true");
                newActivity.putExtra("category_content", "");
                newActivity.putExtra("App_YT_KEY", app_yt_key);
                newActivity.putExtra("whichAdShow", whichAdShow);
                newActivity.putExtra("max_records", maxRecordsForSlider);
                newActivity.putExtra("am_banner", am_banner);
                newActivity.putExtra("am_interstitial", am_interstitial);
                newActivity.putExtra("fb_banner", fb_banner);
                newActivity.putExtra("fb_interstitial", fb_interstitial);
                startActivity(newActivity);
            }
        }
    }

    /**
     * Static flags consumed and reset by onResume.
     */
    public static int positionOfItem = -1;
    public static boolean isFavActOpened;

    /**
     * Index of the last tapped item. Whether it points into completeList, completeFeatureList or
     * completeTrandingList depends on isCategoryClicked and forWhichOption.
     */
    public int clickedPosition = -1;

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        clickedPosition = position;
        // Nothing in this class sets this to false. With whichAdShow other than 0 or 1, no
        // interstitial runs and the tap opens directly.
        if (isAMInterstialLoaded) {
            if (whichAdShow == 0) {
                displayInterstitial();
            } else if (whichAdShow == 1) {
                displayInterstitialFB();
            } else {
                openNewActivity();
            }
        }
    }

    /**
     * Shows the Google interstitial only when it exists and has loaded. When it shows,
     * openNewActivity runs later from adListenerInterstialADMob.onAdClosed; in every other case
     * the target opens at once.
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
     * Same gate for the com.facebook.ads interstitial. Its dismissal listener opens the target and
     * then destroys the ad, so taps open directly until loadIntertialFB runs again on a resume or
     * a new reply.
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

    @Override
    public void stateChangedClicked(int whichOption, Uri redirectURL, String playListOrVideo, String maxRecords) {
        isCategoryClicked = 0;
        whichOptionForSlider = whichOption;
        maxRecordsForSlider = maxRecords;
        playListCodeORVideoIDForSlider = playListOrVideo;
        if (whichOption == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(redirectURL);
            startActivity(intent);
        } else {
            if (isAMInterstialLoaded) {
                if (whichAdShow == 0) {
                    displayInterstitial();
                } else if (whichAdShow == 1) {
                    displayInterstitialFB();
                } else {
                    openNewActivity();
                }
            }
        }
    }

    @Override
    public void stateChangedCategoryVideos(int whichPosition) {
        // A regular category with a redirection package goes straight to the store page. One
        // without passes the ad gate, then openNewActivity's branch 2.
        isCategoryClicked = 2;
        clickedPosition = whichPosition;
        String redirectPackageID = completeList.get(clickedPosition).getRedirectPackageID();
        if (TextUtils.isEmpty(redirectPackageID)) {
            if (isAMInterstialLoaded) {
                if (whichAdShow == 0) {
                    displayInterstitial();
                } else if (whichAdShow == 1) {
                    displayInterstitialFB();
                } else {
                    openNewActivity();
                }
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectPackageID));
            startActivity(intent);
        }
    }

    @Override
    public void stateChangedFeatureVideos(int whichPosition, int whichOption) {
        isCategoryClicked = 1;
        clickedPosition = whichPosition;
        forWhichOption = whichOption;
        String redirectPackageID = "";

        if (whichOption == 0) {
            redirectPackageID = completeFeatureList.get(clickedPosition).getFeaturedSingalRedirectionPackage();
        } else if (whichOption == 1) {
            redirectPackageID = completeTrandingList.get(clickedPosition).getTrendingRedirectionPackage();
        }


        if (TextUtils.isEmpty(redirectPackageID)) {
            if (isAMInterstialLoaded) {
                if (whichAdShow == 0) {
                    displayInterstitial();
                } else if (whichAdShow == 1) {
                    displayInterstitialFB();
                } else {
                    openNewActivity();
                }
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectPackageID));
            startActivity(intent);
        }
    }

    /**
     * Shows the instruction dialog only while the isFirstRun preference is true or absent.
     */
    public void checkFirstRun() {
        boolean isFirstRun = getActivity().getSharedPreferences("PREFERENCE", getActivity().MODE_PRIVATE)
                .getBoolean("isFirstRun", true);

        if (isFirstRun) {

            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.first_instruction_dialog);

            Button btn_ok = dialog.findViewById(R.id.btn_agree);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

            // The flag is written right after showing, not on dismiss. The dialog appears only
            // once, even when it is closed by back or by an outside tap, since it is cancelable.
            getActivity().getSharedPreferences("PREFERENCE", getActivity().MODE_PRIVATE)
                    .edit()
                    .putBoolean("isFirstRun", false)
                    .apply();
        }
    }

    /**
     * Every callback is empty, so banner load results change nothing in this fragment.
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
     * Only onAdClosed acts: it opens the pending target once the user closes the Google
     * interstitial.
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
            openNewActivity();
        }
    };

    /**
     * Replaces any previous banner with a new SMART_BANNER in adsLayout. It then creates a new
     * FullPageAd for am_interstitial, with its listener set before StartLoadingAds is called.
     */
    private void loadAdViewG() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(getActivity());
        adView.setAdUnitId(am_banner);
        adView.setAdSize(AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(adListenerBannerADMob);
        adView.loadAd(adRequest);

        fullPageAd = new FullPageAd(getActivity(), am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Replaces any previous com.facebook.ads banner with a 50-high one in adsLayout and starts
     * loading it.
     */
    private void loadAdViewFB() {
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }

        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }

        bannerAdViewFB = new com.facebook.ads.AdView(getActivity(), fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(bannerADFBListener);
        bannerAdViewFB.loadAd();
    }

    /**
     * Every callback is empty, so banner errors and clicks are not acted on.
     */
    com.facebook.ads.AdListener bannerADFBListener = new com.facebook.ads.AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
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

    /**
     * Creates a new interstitial for fb_interstitial on each call and starts loading it.
     * displayInterstitialFB shows it only once isAdLoaded is true.
     */
    private void loadIntertialFB() {
        interstitialAdFB = new InterstitialAd(getActivity(), fb_interstitial);
        interstitialAdFB.setAdListener(interstitialAdFBListener);
        interstitialAdFB.loadAd();
    }

    InterstitialAdListener interstitialAdFBListener = new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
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

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        // Opens the pending target first, then destroys the ad and nulls the field.
        @Override
        public void onInterstitialDismissed(Ad ad) {
            openNewActivity();
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
    };

    @Override
    public void onAdReceived(UnifiedNativeAd nativeAd) {
        if (nativeAd != null) {
            nativeAdList.add(nativeAd);
            refreshList();
        }
    }

    @Override
    public void onError(int error) {
        Log.d(Tag, "error code :" + error);
    }

    /**
     * Converts dp to pixels with the screen density, rounded. Example: 8 dp at density 2.0 gives
     * 16 px, and 0 dp gives 0 at any density.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Offsets grid cells so columns get equal spacing. Example with spanCount 3, spacing 30 and
     * includeEdge: column 0 gets left 30, right 10; column 1 gets 20 and 20; column 2 gets 10 and
     * 30. Every inner gap and both outer edges come to 30.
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

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same example gives column 0 left 0, right 20; column 1 10 and
                // 10; column 2 20 and 0. Inner gaps stay 30, and the outer edges get none.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


}
