// Stand-in for the Audience Network SDK's InterstitialAd: loads never fill, so isAdLoaded() stays false
// and show() has nothing to show. Each load reports onError(this, AdError.NO_FILL) on the main thread; a
// destroyed ad reports nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;
    private boolean destroyed;

    // The stand-in network serves no placement, so the id is accepted and not used.
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** Nothing ever fills, so there is never an ad to show. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Does nothing: no ad is loaded. */
    public void show() {
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
