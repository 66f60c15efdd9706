// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: the asset getters a native-ad row binds and
// the listener an AdLoader hands loaded ads to. The stand-in network never fills, so it hands out none.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    /** May be null when the ad has no icon. */
    public abstract NativeAd.Image getIcon();

    /** May be null; the remaining assets are optional too. */
    public abstract Double getStarRating();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract String getAdvertiser();
}
