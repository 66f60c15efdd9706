/*
 * Lists videos for one category named by the launching intent, loads further pages as the list is
 * scrolled, and sends taps to a player screen or an external link, with interstitial ads shown in
 * between. onCreate reads ad IDs, the API key and either a playlist code or a keyword from the
 * intent, builds the first request URL in apiCallUrl and starts a GetVideoListing task. That task
 * appends results to videoList and stores nextPageToken, which onScroll uses to build and start
 * the next request, while the loading flag keeps requests from overlapping. onResume loads banner
 * and interstitial ads for the network picked by whichAdShow. Taps and back presses either show an
 * interstitial, whose close callback calls openNewActivity, or call openNewActivity directly;
 * isBackPressed and clickedPosition tell it whether to finish or open the tapped row.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ConnectionDetector;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ServerUtillities;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.Utillities;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.XMLParser;
import com.pelvolor.kishorekumarsuperhitsongs.appwebservice.GetWebService;
import com.pelvolor.kishorekumarsuperhitsongs.appwebservice.YoutubeSearch;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryFavUnFavListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Video;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.VideoList;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;
import com.pelvolor.kishorekumarsuperhitsongs.listadapters.VideoListingAdapter;
import com.victor.loading.rotate.RotateLoading;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainActivity extends AppCompatActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        CategoryFavUnFavListener.CustomStateCategoryFavListener {

	// UI variables
	private ListView videosLV;
	private LinearLayout adsLayout;
	private TextView txtcategory;
	private VideoListingAdapter listingAdapter;
	private ArrayList<Category> completeList;
	/**
	 * Static reference set to the newest instance in onCreate, so other classes can reach this
	 * screen.
	 */
	public static Activity mainActivityContext = null;

	private ConnectionDetector internetCheck;
	// Webservice variables
	private Intent extrasIntent;
	
	private String apiCallUrl;
	/**
	 * nextPageToken is null until a page has loaded. onPostExecute and the retry dialog use that
	 * to tell the first load from a later one, and an empty value stops paging in onScroll.
	 */
	private String nextPageToken, searchPageToken;
	private GetVideoListing getListingTask;
	/**
	 * True while a next-page request is running. onScroll sets it and onPostExecute clears it, so
	 * repeated scroll events near the end start at most one task.
	 */
	private boolean loading = false;
	private ArrayList<Video> videoList;
	private ArrayList<NameValuePair> nameValuePairs;
	
	/**
	 * Either "playlist" or "search". It is handed to YoutubeSearch for parsing and decides which
	 * URL form onScroll builds.
	 */
	private String ParsingType;

	// parameters
	private String Keyword, maxRecords = "15";
	private String PlayListCode, searchText = "";

	private FullPageAd fullPageAd = null;
	private String IsPlayList;
	private String category_content = "";

	private boolean isStartAppToShow = false;
	/**
	 * Decides whether callFullPage and onBackPressed try an interstitial at all. It starts true
	 * and only the Facebook interstitial callbacks change it, and only when whichAdShow is 2.
	 */
	private boolean isAMInterstialLoaded = true;
	/**
	 * Static, so shared by all instances. Outside the global ad setting it alternates on video
	 * taps: the first tap sets it to 1 and opens directly, and the second resets it to 0 and tries
	 * an ad.
	 */
	private static int isAdTappedMain = 0;
	boolean ifStartAdLoaded = false;
	/**
	 * When true, the next onResume skips ad loading once and clears the flag.
	 */
	boolean ifStartAdInterTialCalled = false;

	String APPYTKEY;

	/**
	 * Rotating loader shown for the first load and for retries. onPostExecute hides it only while
	 * nextPageToken is still null.
	 */
	RotateLoading dialogL;

	@Override
	protected void onResume() {
		super.onResume();
		// Registered again on every resume, so favourite toggles from list rows are delivered to
		// this activity.
		CategoryFavUnFavListener.getInstance().setListener(this);
		// internetCheck is created at the end of onCreate, which runs before onResume. Without a
		// connection no ads are requested.
		if (internetCheck.isConnectingToInternet()) {
			if (!ifStartAdInterTialCalled) {
				// 0 selects the Google banner and interstitial, and 1 the Facebook ones. Any other
				// value loads no ads here.
				if (whichAdShow == 0) {
					loadAdViewG();
				} else if (whichAdShow == 1) {
					// To load banner FacebookAD
					loadAdViewFB();
					// To load intertial FacebookAD
					loadIntertialFB();
				}
			} else {
				ifStartAdInterTialCalled = false;
			}
		}
	}

	private int whichAdShow = -1;
	// Banner ID
	private String am_banner = "";
	// Intertial ID
	private String am_interstitial = "";
	private String fb_banner = "";
	private String fb_interstitial = "";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// Unhandled item IDs fall through to the superclass.
		switch (id) {
		case R.id.favcat:
			startActivity(new Intent(this, FavCategoriesActivity.class));
			return true;
		case R.id.likedvids:
			startActivity(new Intent(this, LikedVideosActivity.class));
			return true;
		case R.id.more:
			Utillities.moreApps(this);
			return true;

		case R.id.rate:
			Utillities.rateThisApps(this);
			return true;

		case R.id.privacy:
			Utillities.privacyPolicy(this);
			return true;
		case R.id.share:
			Utillities.shareIt(this);
			return true;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		mainActivityContext = MainActivity.this;

		extrasIntent = getIntent();

		// A missing extra defaults to 0, the Google ads path.
		whichAdShow = extrasIntent.getIntExtra("whichAdShow", 0);

		am_banner = extrasIntent.getStringExtra("am_banner");
		am_interstitial = extrasIntent.getStringExtra("am_interstitial");
		fb_banner = extrasIntent.getStringExtra("fb_banner");
		fb_interstitial = extrasIntent.getStringExtra("fb_interstitial");
		IsPlayList = extrasIntent.getStringExtra("IsPlayList");

		isStartAppToShow = extrasIntent.getBooleanExtra("isStartAppToShow",
				false);

		category_content = extrasIntent.getStringExtra("category_content");
		APPYTKEY = extrasIntent.getStringExtra("App_YT_KEY");

		// The launching intent must supply IsPlayList, since it is dereferenced here.
		if (IsPlayList.equalsIgnoreCase("true")) {
			PlayListCode = extrasIntent.getStringExtra("PlayListCode");
			// The max_records extra is only read in the search branch, so playlist pages always
			// ask for 15 rows. An example URL is apiUrl +
			// "playlistItems?part=snippet&playlistId=PL1&key=K&maxResults=15".
			apiCallUrl = ServerUtillities.apiUrl + "playlistItems?part=snippet&playlistId=" + PlayListCode
					+ "&key=" + APPYTKEY + "&maxResults=" + maxRecords;
			ParsingType = "playlist";
		} else {
			// initialising parameters
			maxRecords = extrasIntent.getStringExtra("max_records");
			// A missing or empty max_records falls back to 15 rows per page.
			if (TextUtils.isEmpty(maxRecords)) {
				maxRecords = "15";
			}

			ParsingType = "search";

			Keyword = extrasIntent.getStringExtra("Keyword");
			// Spaces become '+' so the keyword fits the query string, for example "old songs"
			// becomes "old+songs". No other characters are encoded, and Keyword must be present in
			// the intent.
			Keyword = Keyword.replaceAll(" ", "+");
			// google api url
			apiCallUrl =  ServerUtillities.apiUrl + "search?part=snippet&q=" + Keyword
					+ "&key=" + APPYTKEY + "&maxResults=" + maxRecords;
		}

		// initializing arraylists
		videoList = new ArrayList<Video>();
		completeList = new ArrayList<Category>();

		// binding listview and text view to related views in layout
		videosLV = findViewById(R.id.videoLV);
		txtcategory = findViewById(R.id.txtcontent);
		// Hidden when there is no description. The text is still set afterwards, which is harmless
		// for an empty value.
		if (TextUtils.isEmpty(category_content)) {
			txtcategory.setVisibility(View.GONE);
		}
		txtcategory.setText(category_content);

		adsLayout = findViewById(R.id.adsLayout);
		// initializing adapter with empty arraylist
		listingAdapter = new VideoListingAdapter(this, videoList);
		videosLV.setAdapter(listingAdapter);
		// Not expanded: the list scrolls by itself, so that onScroll sees its end and loads the
		// next page.
		videosLV.setOnItemClickListener(this);
		videosLV.setOnScrollListener(this);
		
		dialogL = findViewById(R.id.rotateloading);
		dialogL.start();
		// The first page is requested at once, before internetCheck exists. internetCheck is only
		// needed later, in onResume.
		getListingTask = new GetVideoListing();
		getListingTask.execute(apiCallUrl);

		// Creating The Internet Check Class Instance
		internetCheck = new ConnectionDetector(this);

	}

	@Override
	public void onDestroy() {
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
	public void stateChangedFavUnFav(String likeState, int position, String whichOption) {
		// likeState is the row's current state. "0" marks the row liked and stores a copy built
		// after the change, so it is saved with "1". "1" deletes the stored like and resets the
		// row to "0", and any other value changes nothing. The database handler is opened for each
		// call and closed at the end.
		DatabaseHandler db = new DatabaseHandler(this);
		if (likeState.equals("0")) {
			videoList.get(position).setVideoLikeDisLike("1");
			db.addCVideos_Like_DisLike(new Video(videoList.get(position).getVideoId(), videoList.get(position).getVideoTitle(),
					videoList.get(position).getVideoImageURL(), videoList.get(position).getIsRedirection(),
					videoList.get(position).getVideoLikeDisLike()));
			listingAdapter.notifyDataSetChanged();
		} else if (likeState.equals("1")) {
			db.deleteVideoLike(new Video(videoList.get(position).getVideoId()));
			videoList.get(position).setVideoLikeDisLike("0");
			listingAdapter.notifyDataSetChanged();
		}

		db.close();
	}

	/**
	 * Modal alert that either closes the activity or repeats the request. If nextPageToken is set,
	 * the loader is shown again and the token is appended to apiCallUrl unless the URL already
	 * carries a pageToken, so the retry asks for that page.
	 */
	public void displayAlertWithRetry(String msg, Activity act) {

		AlertDialog.Builder alert = new AlertDialog.Builder(act);
		alert.setMessage(msg).setTitle(R.string.app_name).setCancelable(false)
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int i) {
								dialog.dismiss();
								finish();
							}
						}).setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						try {

							if (nextPageToken != null) {
								dialogL.setVisibility(View.VISIBLE);
								dialogL.start();
								if(!apiCallUrl.contains("pageToken")){
									apiCallUrl = apiCallUrl + "&pageToken="+ nextPageToken;
								}

							}
							getListingTask = new GetVideoListing();
							getListingTask.execute(apiCallUrl);
						} catch (Exception e) {
							Log.e("Exception", e.toString());
						}
					}
				}).setCancelable(false).show();
	}
	
	/**
	 * AsyncTask calling the YouTube api, parsing the received contents and
	 * filling the video list
	 * 
	 */
	private class GetVideoListing extends
			AsyncTask<String, Void, ArrayList<VideoList>> {
		/**
		 * The message to show when loading fails: the connection text from an IOException, or the
		 * text of an Exception element in the XML. It is otherwise empty.
		 */
		private String xmlString, exceptionInloading = "";
		private YoutubeSearch searchService;
		private GetWebService webService = new GetWebService();

		public GetVideoListing() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<VideoList> doInBackground(String... urls) {
			try {
				// The XML is fetched from the apiCallUrl field, while the video search uses the
				// URL passed to execute. Every call passes the same value.
				xmlString = webService.callWebService(apiCallUrl,
						nameValuePairs);
				// Parsing received contents
				parseXml();
				// creating instance of youtube search
				searchService = new YoutubeSearch();
				searchService.setParsingMethod(ParsingType, MainActivity.this);
				return searchService.callWebService(urls[0]);
			} catch (IOException e) {
				exceptionInloading = "Error: Internet connection problem.";
				return null;
			}
		}

		@Override
		protected void onPostExecute(ArrayList<VideoList> result) {
			// The loader is hidden only while no page has loaded yet, because later page loads
			// from onScroll never show it.
			if (nextPageToken == null) {
				if (dialogL != null) {
					if (dialogL.isStart()) {
						dialogL.stop();
						dialogL.setVisibility(View.GONE);
					}
				}
			}
			// Cleared before the result check, so a failed page still lets the next scroll event
			// try again.
			loading = false;
			// searchService is still null when the first fetch failed; exceptionInloading holds why.
			if (searchService == null || searchService.Error != null) {
				// A failure after at least one page only shows a toast and keeps the loaded rows.
				// A failure on the first page shows the blocking retry dialog.
				if (nextPageToken != null) {
					Toast.makeText(
							getApplicationContext(),
							"Internet problem, unable to load more videos..",
							Toast.LENGTH_SHORT).show();
				} else {
					displayAlertWithRetry(searchService == null ? exceptionInloading : searchService.Error, MainActivity.this);
				}
			} else {
				// Only the first VideoList of the result is used. Its token drives the next
				// onScroll request, and its rows are appended after the earlier pages.
				nextPageToken = result.get(0).getNextPageToken();
				videoList.addAll(result.get(0).getVideoList());
				listingAdapter.notifyDataSetChanged();
			}
		}

		
		/**
		 * Parses xmlString into a DOM. If an Exception element exists, its text becomes the error
		 * and categories are skipped. Otherwise each category whose isActive is "1" is added to
		 * completeList, with isPlaylist and isRedirect mapped from "1" to "true" and from anything
		 * else to "false". Inactive categories are dropped.
		 */
		private void parseXml() {
			XMLParser parser = new XMLParser();

			Document doc = parser.getDomElement(xmlString);
			NodeList nl = doc.getElementsByTagName("Exception");

			if (nl.getLength() > 0)
				exceptionInloading = nl.item(0).getTextContent();
			else
				exceptionInloading = "";

			if (exceptionInloading.equals("")) {
				nl = doc.getElementsByTagName("category");

				for (int i = 0; i < nl.getLength(); i++) {
					Category cat = new Category();
					Element e = (Element) nl.item(i);

					cat.setIsActive(parser.getValue(e, "isActive"));

					if (cat.getIsActive().equalsIgnoreCase("1")) {
						if (parser.getValue(e, "isPlaylist").equals(
								"1")) {
							cat.setIsPlayList("true");
						} else {
							cat.setIsPlayList("false");
						}
						cat.setSortOrder(parser
								.getValue(e, "sortOrder"));
						if (parser.getValue(e, "isRedirect").equals(
								"1")) {
							cat.setIsRedirect("true");
						} else {
							cat.setIsRedirect("false");
						}
						cat.setRedirectPackageID(parser.getValue(e,
								"redirection_package"));
						completeList.add(cat);
					}
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Runs on every scroll event, so this flag is what stops several tasks starting while the
		// end of the list stays visible.
		if (!loading) {
			if (searchPageToken != null) {
				// With 15 rows the next page loads once row 13 is the first visible one.
				if (firstVisibleItem >= totalItemCount - 2) {
					apiCallUrl = ServerUtillities.apiUrl
							+ "search?part=snippet&q=" + searchText.replaceAll(" ", "+")
							+ "&key=" + APPYTKEY + "&maxResults=" + maxRecords
							+ "&pageToken=" + searchPageToken;
					loading = true;
				}
			} else {
				// A null token (nothing loaded yet) or an empty one (no further page) means no
				// request is made.
				if (nextPageToken != null) {
					if (!nextPageToken.equals("")) {
						// After two pages of 15 rows (30 in total), this fires once index 28 is
						// the first visible row.
						if (firstVisibleItem >= totalItemCount - 2) {
							// The URL is written back to the apiCallUrl field because
							// doInBackground fetches its XML from that field. Both forms match the
							// ones built in onCreate, with the page token added.
							if (ParsingType.equalsIgnoreCase("playlist")) {
								apiCallUrl =  ServerUtillities.apiUrl
										+ "playlistItems?part=snippet&playlistId="
										+ PlayListCode + "&key=" + APPYTKEY
										+ "&maxResults=" + maxRecords
										+ "&pageToken=" + nextPageToken;

							} else {
								apiCallUrl =  ServerUtillities.apiUrl
										+ "search?part=snippet&q=" + Keyword
										+ "&key=" + APPYTKEY + "&maxResults="
										+ maxRecords + "&pageToken="
										+ nextPageToken;
							}

							getListingTask = new GetVideoListing();
							getListingTask.execute(apiCallUrl);
							// Set on the UI thread right after execute. onPostExecute also runs on
							// the UI thread, so it cannot clear the flag before this line runs.
							loading = true;
						}
					}
				}

			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Set by onBackPressed and cleared by onItemClick. It tells openNewActivity, which also runs
	 * after an interstitial closes, whether to finish or open the tapped row.
	 */
	private boolean isBackPressed = false;
	/**
	 * -1 until the first tap. openNewActivity indexes videoList with it whenever isBackPressed is
	 * false.
	 */
	public int clickedPosition = -1;

	public void openNewActivity() {
		if (isBackPressed) {
			finish();
		} else {
			// A redirection value of "0" opens the in-app player, forwarding the ad IDs, the ad
			// choice and the API key. Any other value opens the row's redirection URI with
			// ACTION_VIEW.
			if (videoList.get(clickedPosition).getIsRedirection().equals("0")) {
				// Playing video from APP
				Intent intent = new Intent(MainActivity.this,
						VDescriptionActivity.class);
				intent.putExtra("videoTitle",
						videoList.get(clickedPosition).getVideoTitle());
				intent.putExtra("videoId",
						videoList.get(clickedPosition).getVideoId());

				intent.putExtra("am_banner", am_banner);
				intent.putExtra("am_interstitial", am_interstitial);
				intent.putExtra("fb_banner", fb_banner);
				intent.putExtra("fb_interstitial", fb_interstitial);
				intent.putExtra("whichAdShow", whichAdShow);
				intent.putExtra("APPYTKEY", APPYTKEY);
				// The player's static instance, if set, is finished before a new player screen is
				// started.
				if (VDescriptionActivity.videoDiscriptionActivity != null) {
					VDescriptionActivity.videoDiscriptionActivity.finish();
				}
				startActivity(intent);
			} else {
				// Opening the redirection URL
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(videoList.get(clickedPosition)
						.getRedirectionURL());
				startActivity(intent);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		clickedPosition = position;
		isBackPressed = false;

		// Redirect rows bypass every ad check and open their URI at once.
		if (videoList.get(clickedPosition).getIsRedirection().equals("0")) {

			// When the global setting in TabsActivity is 1, every video tap tries an ad. Otherwise
			// isAdTappedMain makes every second tap try one.
			if (TabsActivity.isAdShownOnScreen == 1) {
				// Showing ADD
				callFullPage();
			} else if (isAdTappedMain == 1) {
				// Showing ADD
				isAdTappedMain = 0;
				callFullPage();
			} else {
				// Don't show Add
				isAdTappedMain = 1;
				openNewActivity();
			}
		} else {
			// Opening the redirection URL
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(videoList.get(clickedPosition)
					.getRedirectionURL());
			startActivity(intent);
		}
	}

	/**
	 * Each branch ends either in showing an interstitial, whose close callback calls
	 * openNewActivity, or in calling openNewActivity directly.
	 */
	private void callFullPage() {

		if (isAMInterstialLoaded) {
			// Google+Facebook
			if (whichAdShow == 0) {
				// Displaying Ad
				displayInterstitial();
			} else if (whichAdShow == 1) {
				// Displaying Ad
				displayInterstitialFB();
			} else {
				openNewActivity();
			}
		} else {
			openNewActivity();
		}
	}

	/**
	 * Falls back to opening the target directly when no ad object exists or its ad has not
	 * finished loading, rather than waiting for it.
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
	 * Same fallback for the Facebook interstitial, which is null after a dismissal until the next
	 * resume reloads it.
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

	private AdView adView;

	public AdListener adListenerBannerADMob = new AdListener() {

		// to have the listener to perform some task once an ad has been
		// displayed in the user interface
		@Override
		public void onAdLoaded() {

		}

		@Override
		public void onAdFailedToLoad(int errorCode) {

		}

		@Override
		public void onAdClosed() {

		}
	};

	/**
	 * A failed load needs no handling here, because displayInterstitial then sees the ad as not
	 * loaded and navigates directly.
	 */
	public AdListener adListenerInterstialADMob = new AdListener() {

		// to have the listener to perform some task once an ad has been
		// displayed in the user interface
		@Override
		public void onAdLoaded() {

		}

		@Override
		public void onAdFailedToLoad(int errorCode) {

		}

		// to have the listener to perform some task once an ad has been
		// closed and removed from the user interface
		@Override
		public void onAdClosed() {
			openNewActivity();
		}
	};

	/**
	 * Runs on each resume. The previous banner is destroyed, adsLayout is emptied so that only one
	 * banner is attached, and a new FullPageAd gets the interstitial listener before it starts
	 * loading, so closing the ad reaches openNewActivity.
	 */
	private void loadAdViewG() {

		if (adView != null) {
			adView.destroy();
		}
		adView = new AdView(this);

		adView.setAdUnitId(am_banner);

		adView.setAdSize(AdSize.SMART_BANNER);

		if (adsLayout.getParent() != null) {
			adsLayout.removeAllViews();
		}

		adsLayout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.setAdListener(adListenerBannerADMob);
		adView.loadAd(adRequest);

		fullPageAd = new FullPageAd(this, am_interstitial);
		fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);

		fullPageAd.StartLoadingAds();

	}

	private com.facebook.ads.AdView bannerAdViewFB;

	com.facebook.ads.AdListener bannerADFBListener = new com.facebook.ads.AdListener() {

		@Override
		public void onError(Ad ad, AdError error) {
			// Banner ad failed to load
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
	 * Same replace-and-attach pattern as loadAdViewG, using a 50dp-high Facebook banner.
	 */
	private void loadAdViewFB() {

		if (bannerAdViewFB != null) {
			bannerAdViewFB.destroy();
			bannerAdViewFB = null;
		}

		if (adsLayout.getParent() != null) {
			adsLayout.removeAllViews();
		}

		// Instantiate an AdView view
		bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner,
				com.facebook.ads.AdSize.BANNER_HEIGHT_50);

		adsLayout.addView(bannerAdViewFB);

		// Set a listener to get notified on changes or when the user interact
		// with the ad.
		bannerAdViewFB.setAdListener(bannerADFBListener);

		// Initiate a request to load an ad.
		bannerAdViewFB.loadAd();

	}

	/**
	 * Recreated on each resume when whichAdShow is 1. After a dismissal it is destroyed and set to
	 * null, so displayInterstitialFB navigates directly until the next resume.
	 */
	private InterstitialAd interstitialAdFB = null;

	InterstitialAdListener interstitialAdFBListener = new InterstitialAdListener() {

		@Override
		public void onInterstitialDisplayed(Ad ad) {

		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
			// Navigation runs before the ad object is destroyed and cleared.
			openNewActivity();

			interstitialAdFB.destroy();
			interstitialAdFB = null;

		}

		@Override
		public void onError(Ad ad, AdError errors) {

			// Only whichAdShow 2 lets this callback change isAMInterstialLoaded.
			if (whichAdShow == 2) {
				isAMInterstialLoaded = false;
			}
		}

		@Override
		public void onAdLoaded(Ad ad) {
			if (whichAdShow == 2) {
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

	private void loadIntertialFB() {

		// Instantiate an InterstitialAd view
		interstitialAdFB = new InterstitialAd(this, fb_interstitial);

		// Set a listener to get notified on changes or when the user
		// interact with the ad.
		interstitialAdFB.setAdListener(interstitialAdFBListener);

		interstitialAdFB.loadAd();

	}

	@Override
	public void onBackPressed() {
		isBackPressed = true;
		if (TabsActivity.isAdShownOnActivityBack == 1) {
			if (TabsActivity.adsShowenBackCount <= Utillities.overAllCount) {
				Utillities.overAllCount = 0;

				if (isAMInterstialLoaded) {
					// Google+Facebook
					if (whichAdShow == 0) {
						// Displaying Ad
						displayInterstitial();
					} else if (whichAdShow == 1) {
						// Displaying Ad
						displayInterstitialFB();
					} else {
						openNewActivity();
					}
				} else {
					openNewActivity();
				}
			} else {
				Utillities.overAllCount++;
				finish();
			}
		} else {
			super.onBackPressed();
		}
	}

}
