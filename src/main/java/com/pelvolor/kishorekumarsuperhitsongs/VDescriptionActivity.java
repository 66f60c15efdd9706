/*
 * Detail screen for one video that reads the id, title, API key and ad ids from the launching
 * intent, and uses TabsActivity's statics when a key or ad id is missing. showVideo fills the
 * title, thumbnail and heart, and it runs both from onCreate and when a related video is tapped,
 * so the screen swaps videos in place. videoId and videoTitle are the shared state that the play,
 * like and share handlers read at click time. The related lists come from TabsActivity's static
 * trending and redirection lists, and taps reach this screen through two singleton listeners it
 * claims on every resume. Banners are built in loadBanner and torn down in onDestroy.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ServerUtillities;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.RelatedClickListener;
import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.ReleatedAppsListner;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.RedirectionModel;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Video;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;
import com.pelvolor.kishorekumarsuperhitsongs.listadapters.ReleatedAppsAdapter;
import com.pelvolor.kishorekumarsuperhitsongs.listadapters.ReleatedVideosAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Details of one video: title, thumbnail, play, like and share, the trending videos as related
 * videos and the app links of the catalogue as related apps. A related video opens on this screen.
 */
public class VDescriptionActivity extends AppCompatActivity implements RelatedClickListener.CustomStateRelatedClickListener,
        ReleatedAppsListner.CustomStateRelatedAppsClickListener {

    /**
     * The most recently created instance; MainActivity finishes it before opening the next video.
     */
    public static Activity videoDiscriptionActivity;

    /**
     * videoId and videoTitle change whenever showVideo runs, so the click handlers below always
     * act on the video on screen; APPYTKEY is fixed once in onCreate.
     */
    private String videoId, videoTitle, APPYTKEY;
    private TextView txtTitle;
    private ImageView videoThumb, imgLike;
    private AdView adView;
    private com.facebook.ads.AdView bannerAdViewFB;
    private ArrayList<RedirectionModel> relatedApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vdescription_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Set before anything else so that MainActivity can find and finish this instance even if
        // a later step in onCreate throws.
        videoDiscriptionActivity = this;

        Intent extrasIntent = getIntent();
        // The liked-videos screen sends no key; the catalogue's key is used then.
        APPYTKEY = extrasIntent.getStringExtra("APPYTKEY");
        if (TextUtils.isEmpty(APPYTKEY)) {
            APPYTKEY = TabsActivity.app_yt_key;
        }

        txtTitle = findViewById(R.id.videoTitle);
        videoThumb = findViewById(R.id.videoThumb);
        imgLike = findViewById(R.id.image_disLike);

        // The player gets the key and the id that are current at tap time, not the ones from the
        // original intent.
        findViewById(R.id.playButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent playIntent = new Intent(VDescriptionActivity.this, VideoActivity.class);
                playIntent.putExtra("apiKey", APPYTKEY);
                playIntent.putExtra("videoId", videoId);
                startActivity(playIntent);
            }
        });
        // Toggles the like: a stored video is deleted and an unstored one is added, then the heart
        // is redrawn from the database rather than from a local flag.
        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(VDescriptionActivity.this);
                if (isLiked(db)) {
                    db.deleteVideoLike(new Video(videoId));
                } else {
                    // The thumbnail URL is stored with the row, together with the literal values
                    // "0" and "1" that this screen always writes for a like.
                    db.addCVideos_Like_DisLike(new Video(videoId, videoTitle, thumbUrl(videoId), "0", "1"));
                }
                showLikeState(db);
                // A handler is opened per click and closed here, after showLikeState has finished
                // using it.
                db.close();
            }
        });
        findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, videoTitle + ": " + ServerUtillities.videoShareLink + videoId + "\n\n"
                        + getString(R.string.app_name) + ": " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share Video"));
            }
        });

        RecyclerView relatedVideosList = findViewById(R.id.relatedVideosList);
        relatedVideosList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This adapter and stateChangedRelatedVideos share TabsActivity.completeTrandingList, so a
        // reported position indexes the same list that drew the row.
        relatedVideosList.setAdapter(new ReleatedVideosAdapter(this, TabsActivity.completeTrandingList));

        // Only the slider's app links are related apps.
        relatedApps = new ArrayList<RedirectionModel>();
        for (RedirectionModel redirection : TabsActivity.arrayListRedirectionForVideos) {
            if (redirection.isSliderRedirection.equals("1")) {
                relatedApps.add(redirection);
            }
        }
        RecyclerView relatedAppsList = findViewById(R.id.relatedAppsList);
        relatedAppsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        relatedAppsList.setAdapter(new ReleatedAppsAdapter(this, relatedApps));

        // The first video comes from the intent; later ones come from related-video taps through
        // the same method.
        showVideo(extrasIntent.getStringExtra("videoTitle"), extrasIntent.getStringExtra("videoId"));
        loadBanner(extrasIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The singletons keep one listener each, so the screen in front takes them back.
        RelatedClickListener.getInstance().setListener(this);
        // Without this, a tap on a related item would be delivered to whichever screen registered
        // last.
        ReleatedAppsListner.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        // Either banner may be null, because loadBanner builds at most one of them and builds none
        // for other whichAdShow values.
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        super.onDestroy();
    }

    /**
     * Updates the fields first, since the thumbnail URL and the like lookup both read videoId.
     */
    private void showVideo(String title, String id) {
        videoTitle = title;
        videoId = id;
        txtTitle.setText(videoTitle);
        Picasso.with(this).load(thumbUrl(videoId)).fit().placeholder(R.drawable.image_loading).into(videoThumb);
        DatabaseHandler db = new DatabaseHandler(this);
        showLikeState(db);
        db.close();
    }

    private String thumbUrl(String id) {
        return ServerUtillities.videoThumbUrl + id + "/hqdefault.jpg";
    }

    /**
     * Scans every stored like in a linear pass and stops at the first row whose id matches the
     * current video.
     */
    private boolean isLiked(DatabaseHandler db) {
        for (Video video : db.getAllVideosLikeDisLike()) {
            if (videoId.equals(video.getVideoId())) {
                return true;
            }
        }
        return false;
    }

    private void showLikeState(DatabaseHandler db) {
        imgLike.setImageResource(isLiked(db) ? R.drawable.like_image : R.drawable.dislik_image);
    }

    @Override
    public void stateChangedRelatedVideos(int position) {
        // The trending item's name becomes the title, and its getTrendingVideoURL value is used as
        // the video id.
        showVideo(TabsActivity.completeTrandingList.get(position).getName(), TabsActivity.completeTrandingList.get(position).getTrendingVideoURL());
    }

    @Override
    public void stateChangedRelatedApps(Uri storeLink) {
        // The store link comes from the tapped RedirectionModel; the system picks the app that
        // opens it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(storeLink);
        startActivity(intent);
    }

    /**
     * The banner of whichAdShow from the ad ids in the extras; a screen that sends none (liked
     * videos) gets the catalogue's.
     */
    private void loadBanner(Intent extrasIntent) {
        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        // With no extra, TabsActivity.whichAdShow decides the network; 0 gives AdMob, 1 gives
        // Facebook, and any other value leaves adsLayout empty.
        int whichAdShow = extrasIntent.getIntExtra("whichAdShow", TabsActivity.whichAdShow);
        if (whichAdShow == 0) {
            adView = new AdView(this);
            adView.setAdUnitId(extraOr(extrasIntent, "am_banner", TabsActivity.am_banner));
            adView.setAdSize(AdSize.SMART_BANNER);
            adsLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else if (whichAdShow == 1) {
            bannerAdViewFB = new com.facebook.ads.AdView(this, extraOr(extrasIntent, "fb_banner", TabsActivity.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adsLayout.addView(bannerAdViewFB);
            bannerAdViewFB.loadAd();
        }
    }

    /**
     * Only a missing extra falls back; an extra that is present but empty is returned unchanged.
     */
    private String extraOr(Intent extrasIntent, String name, String fallback) {
        String value = extrasIntent.getStringExtra(name);
        return value == null ? fallback : value;
    }
}
