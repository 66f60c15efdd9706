package com.pelvolor.kishorekumarsuperhitsongs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Holder for one native ad row. The inflated layout must contain an R.id.ad_view that is a
 * UnifiedNativeAdView, or a ClassCastException is thrown.
 */
public class MoboNativeAdViewHolder extends RecyclerView.ViewHolder {

   private UnifiedNativeAdView adView;

   public UnifiedNativeAdView getAdView() {
       return adView;
   }

   public MoboNativeAdViewHolder(View view) {
       super(view);
       // Asset views are registered once here, so binding a row later only has to fill in the ad's
       // content.
       adView = view.findViewById(R.id.ad_view);

       // The MediaView will display a video asset if one is present in the ad, and the
       // first image asset otherwise.
       adView.setMediaView(adView.findViewById(R.id.ad_media));

       // Register the view used for each individual asset.
       adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
       adView.setBodyView(adView.findViewById(R.id.ad_body));
       adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
       adView.setIconView(adView.findViewById(R.id.ad_app_icon));
       adView.setPriceView(adView.findViewById(R.id.ad_price));
       adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
       adView.setStoreView(adView.findViewById(R.id.ad_store));
       adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
   }
}
