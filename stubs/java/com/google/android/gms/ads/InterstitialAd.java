// Stand-in for the Google Mobile Ads SDK's (old) InterstitialAd: loads never fill, so isLoaded() stays
// false and show() has nothing to show. Each load reports onAdFailedToLoad(ERROR_CODE_NO_FILL) on the
// main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    // The stand-in network serves no unit, so the id is accepted and not used.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Nothing ever fills, so there is never an ad to show. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: no ad is loaded. */
    public void show() {
    }
}
