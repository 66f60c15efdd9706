/*
 * Wraps one AdMob interstitial tied to a single ad unit: the constructor creates it,
 * StartLoadingAds requests an ad, and displayInterstitial shows it only once it is loaded, doing
 * nothing otherwise. Callers can also reach interstitialAd directly to attach listeners or check
 * loading.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FullPageAd {
    public AdListener adListener = new AdListener() {
        public void onAdClosed() {
        }

        public void onAdFailedToLoad(int i) {
        }

        public void onAdLoaded() {
        }
    };
    private Context context;
    public InterstitialAd interstitialAd;

    public FullPageAd(Context context, String adUnitId) {
        this.context = context;
        this.interstitialAd = new InterstitialAd(this.context);
        this.interstitialAd.setAdUnitId(adUnitId);
    }

    public void StartLoadingAds() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void displayInterstitial() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }
}
