package com.pelvolor.kishorekumarsuperhitsongs.adManager;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads AdMob native ads and hands each one, or the load error, to the registered callback.
 */
public class GoogleAdManager {

    /**
     * Google's sample native ad unit.
     */
    private static final String NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    private GoogleAdManagerCallback mListener;

    public interface GoogleAdManagerCallback {
        void onAdReceived(UnifiedNativeAd nativeAd);

        void onError(int error);
    }

    public void setmListener(GoogleAdManagerCallback mListener) {
        this.mListener = mListener;
    }

    /**
     * Requests count native ads in one load. Each ad arrives through onAdReceived; a failed load
     * reports its error code once through onError.
     */
    public void init(Context context, int count) {
        AdLoader adLoader = new AdLoader.Builder(context, NATIVE_AD_UNIT_ID)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        if (mListener != null) {
                            mListener.onAdReceived(unifiedNativeAd);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (mListener != null) {
                            mListener.onError(errorCode);
                        }
                    }
                })
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }
}
