// Stand-in for the Audience Network SDK's Ad: what a banner and an interstitial have in common, and the
// source handed to their listeners.
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();
}
