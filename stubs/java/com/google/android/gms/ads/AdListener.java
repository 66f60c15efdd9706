// Stand-in for the Google Mobile Ads SDK's AdListener: callbacks for banners, interstitials and native ad
// loaders; every one does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
