// Stand-in for the Google Mobile Ads SDK's AdSize: only the smart banner size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

    /** Full screen width, height chosen by the network. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
