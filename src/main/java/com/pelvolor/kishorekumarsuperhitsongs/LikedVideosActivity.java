/*
 * Lists the videos the user has liked, read from the local SQLite database. A tapped row opens
 * either in VDescriptionActivity or, for redirection entries, as a URL viewed by another app. An
 * interstitial from AdMob or Audience Network, chosen by TabsActivity.whichAdShow, may come first:
 * onItemClick stores the row in clickedPosition, and openNewActivity reads it either at once or
 * from the ad's closed or dismissed callback. Unlike and share taps from rows arrive through
 * stateChangedFavUnFav. Ads are created again in each connected onResume and released in
 * onDestroy.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ConnectionDetector;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ServerUtillities;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CategoryFavUnFavListener;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Video;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;
import com.pelvolor.kishorekumarsuperhitsongs.listadapters.VideoListingAdapter;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class LikedVideosActivity extends Activity implements AdapterView.OnItemClickListener,
		CategoryFavUnFavListener.CustomStateCategoryFavListener {

	private VideoListingAdapter listingAdapter;
	private ArrayList<Video> videoList;
	/**
	 * Static handle to the live instance. It is set in onCreate and cleared in onDestroy so it
	 * does not keep a finished activity reachable.
	 */
	public static Activity likedVideosAct;
	/**
	 * Static, so the ad alternation in onItemClick carries over across instances of this activity.
	 * A value of 0 means the next eligible click tries an ad.
	 */
	private static int isAdShown;
	TextView notextfound;
	private InterstitialAd interstitialAdFB;
	private AdView adView;
	private LinearLayout adsLayout;
	private com.facebook.ads.AdView bannerAdViewFB;
	private FullPageAd fullPageAd =null;
	boolean   ifStartAdInterTialCalled=false;
	@Override
	protected void onResume() {
		super.onResume();
		// Ads are requested only when connected. internetCheck is set in onCreate, which runs
		// before the first onResume. whichAdShow 0 loads the AdMob banner and interstitial, 1
		// loads the Facebook pair, and other values load none.
		if(internetCheck.isConnectingToInternet()){
			if(ifStartAdInterTialCalled==false){
			if (TabsActivity.whichAdShow == 0) {
				this.loadAdViewG();
			} else if (TabsActivity.whichAdShow == 1) {
				this.loadAdViewFB();
				this.loadIntertialFB();
			}
			}else{
				ifStartAdInterTialCalled=false;
			}
		}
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
		if(interstitialAdFB!=null){
			interstitialAdFB.destroy();
			interstitialAdFB = null;
		}
		likedVideosAct = null;
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		likedVideosAct = this;
		adsLayout = findViewById(R.id.adsLayout);
		// set the rotate loader visiblity gone
		RotateLoading rotateLoader = findViewById(R.id.rotateloading);
		rotateLoader.stop();
		rotateLoader.setVisibility(View.GONE);

		notextfound = findViewById(R.id.notextfound);
		videoList = new ArrayList<Video>();
		ExpandableHeightListView videosListView = findViewById(R.id.videoLV);

		// read data from SQLite and add to the videoList
		DatabaseHandler db = new DatabaseHandler(this);

		List<Video> videos = db.getAllVideosLikeDisLike();
		// check size of videoLikedList
		if (videos.size() > 0) {
			notextfound.setVisibility(View.GONE);
			for (Video video : videos) {
				// add data in allvideos list
				videoList.add(video);
			}
			db.close();
			listingAdapter = new VideoListingAdapter(this, videoList);
			videosListView.setAdapter(listingAdapter);
			videosListView.setExpanded(true);
			videosListView.setOnItemClickListener(this);

		} else {
			notextfound.setVisibility(View.VISIBLE);
			db.close();
		}
		// Registers this activity with the shared listener singleton so that unlike and share taps
		// from the rows reach stateChangedFavUnFav.
		CategoryFavUnFavListener.getInstance().setListener(this);

		internetCheck = new ConnectionDetector(LikedVideosActivity.this);

	}

	private ConnectionDetector internetCheck;
	/**
	 * Index into videoList of the last tapped row. openNewActivity depends on it, including when
	 * it runs later from an ad callback.
	 */
	public int clickedPosition = -1;
	public AdListener adListenerBannerADMob = new AdListener() {
		@Override
		public void onAdClosed() {
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {

		}

		@Override
		public void onAdLoaded() {

		}
	};
	public AdListener adListenerInterstialADMob = new AdListener() {
		@Override
		public void onAdClosed() {
			// The item opens only after the AdMob interstitial is closed, so a shown ad delays
			// navigation until it is dismissed.
			openNewActivity();

		}

		@Override
		public void onAdFailedToLoad(int errorCode) {

		}

		@Override
		public void onAdLoaded() {

		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int clickedPosition, long id) {
		this.clickedPosition = clickedPosition;
		// open intent
		if (videoList.get(clickedPosition).getIsRedirection().equals("0")) {

			// With isAdShownOnScreen 1, an ad is tried on every click. Otherwise the static
			// isAdShown toggles: starting from 0, the first click tries an ad and sets 1, the
			// second opens directly and sets 0, and the third tries an ad again.
			if (TabsActivity.isAdShownOnScreen == 1) {
				// isAMInterstialLoaded starts true and is changed only by the Facebook listener
				// when whichAdShow is 2, a value that opens the item directly here anyway.
				if (isAMInterstialLoaded == true) {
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
			} else if (isAdShown == 0) {
				// show an ad on every other click
				isAdShown = 1;
				if (isAMInterstialLoaded == true) {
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

		} else {
			// Redirection entries skip the ad logic and open their URL at once.
			Intent redirectionIntent = new Intent(Intent.ACTION_VIEW);
			redirectionIntent.setData(videoList.get(clickedPosition).getRedirectionURL());
			startActivity(redirectionIntent);
		}

	}

	/**
	 * A missing or unloaded ad falls back to opening the item directly. A shown ad hands the
	 * opening over to adListenerInterstialADMob.
	 */
	public void displayInterstitial() {

		if(fullPageAd!=null){
			if(fullPageAd.interstitialAd!=null){
				if(fullPageAd.interstitialAd.isLoaded()) {
					fullPageAd.interstitialAd.show();
				}else{
					openNewActivity();
				}
			}else{
				openNewActivity();
			}
		}else{
			openNewActivity();
		}

	}
	/**
	 * Uses the same fallback as displayInterstitial. After a dismissal the listener nulls
	 * interstitialAdFB, so later clicks open directly until onResume loads a new one.
	 */
	public void displayInterstitialFB() {
		if(interstitialAdFB!=null){
			if(interstitialAdFB.isAdLoaded()==true){
				interstitialAdFB.show();
			}else{
				openNewActivity();
			}
		}else{
			openNewActivity();
		}


	}
	public void openNewActivity() {
		// get the videoId and VideoImageURL from videoList and pass to VDescription Activity
		if (videoList.get(clickedPosition).getIsRedirection().equals("0")) {
			Intent descriptionIntent = new Intent(this, VDescriptionActivity.class);
			descriptionIntent.putExtra("videoId", videoList.get(clickedPosition).getVideoId());
			descriptionIntent.putExtra("videoImage", videoList.get(clickedPosition).getVideoImageURL());
			descriptionIntent.putExtra("videoTitle", videoList.get(clickedPosition).getVideoTitle());
			descriptionIntent.putExtra("videoLiked", videoList.get(clickedPosition).getVideoLikeDisLike());

			startActivity(descriptionIntent);

		}else{
			Intent redirectionIntent = new Intent(Intent.ACTION_VIEW);
			redirectionIntent.setData(videoList.get(clickedPosition).getRedirectionURL());
			startActivity(redirectionIntent);
		}


	}

	/**
	 * whichOption "0" means the video was unliked. Any other value shares it.
	 */
	@Override
	public void stateChangedFavUnFav(String likeState, int position, String whichOption) {
		// state changed listener call from videolisting adapter
		if (whichOption.equals("0")) {
			// delete from db and refresh this list
			DatabaseHandler db = new DatabaseHandler(this);
			// delete from db liked video
			db.deleteVideoLike(new Video(videoList.get(position).getVideoId()));
			// The like flag is cleared on the object before it leaves the list. Removal shifts
			// later rows down, and the adapter is then told to redraw.
			videoList.get(position).setVideoLikeDisLike("0");
			videoList.remove(position);

			listingAdapter.notifyDataSetChanged();
			// The empty state follows the database count of likes rather than the list size.
			if (db.getVideoLikeCount() == 0) {
				notextfound.setVisibility(View.VISIBLE);
			}

			db.close();

		} else {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			// The shared text is the title, then the video link built from
			// ServerUtillities.videoShareLink and the id, then the app name and its Play Store
			// page for this package.
			shareIntent.putExtra(Intent.EXTRA_TEXT, videoList.get(position).getVideoTitle() + ": "
					+ ServerUtillities.videoShareLink + videoList.get(position).getVideoId() + "\n\n"
					+ getString(R.string.app_name) + ": " + "https://play.google.com/store/apps/details?id="
					+ getPackageName());
			startActivity(Intent.createChooser(shareIntent, "Share Video"));
		}

	}

	/**
	 * Replaces any previous banner: the old AdView is destroyed and the container is emptied so
	 * only the new one shows. A new FullPageAd is also created and starts loading each time, with
	 * its listener set to open the item on close.
	 */
	private void loadAdViewG() {
		if (adView != null) {
			adView.destroy();
		}
		// Create the banner AdView and load a request.
		adView = new AdView(this);
		adView.setAdUnitId(TabsActivity.am_banner);
		adView.setAdSize(AdSize.SMART_BANNER);

		if(adsLayout.getParent()!=null){
			adsLayout.removeAllViews();
		}
		adsLayout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.setAdListener(adListenerBannerADMob);

		adView.loadAd(adRequest);
		fullPageAd = new FullPageAd(this, TabsActivity.am_interstitial);
		fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
		fullPageAd.StartLoadingAds();
	}

	/**
	 * Facebook counterpart of loadAdViewG, covering the banner only. onResume calls
	 * loadIntertialFB alongside it.
	 */
	private void loadAdViewFB() {
		if (bannerAdViewFB != null) {
			bannerAdViewFB.destroy();
			bannerAdViewFB = null;

		}
		if(adsLayout.getParent()!=null){
			adsLayout.removeAllViews();
		}
		// Instantiate an AdView object.
		bannerAdViewFB = new com.facebook.ads.AdView(this, TabsActivity.fb_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

		// Add the ad view to your activity layout
		adsLayout.addView(bannerAdViewFB);

		// Set the listener for the ad


		bannerAdViewFB.setAdListener(bannerADFBListener);

		// Request an ad
		bannerAdViewFB.loadAd();
	}
	private void loadIntertialFB() {
		interstitialAdFB = new InterstitialAd(this, TabsActivity.fb_interstitial);
		interstitialAdFB.setAdListener(interstitialAdFBListener);
		interstitialAdFB.loadAd();
	}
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

	private boolean isAMInterstialLoaded = true;
	InterstitialAdListener interstitialAdFBListener = new InterstitialAdListener() {

		@Override
		public void onError(Ad ad, AdError adError) {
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
		public void onInterstitialDisplayed(Ad ad) {


		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
			// Opens the tapped item, then destroys the ad and clears the field so it is not shown
			// again.
			openNewActivity();
			interstitialAdFB.destroy();
			interstitialAdFB = null;

		}

		@Override
		public void onLoggingImpression(Ad ad) {

		}
	};
}
