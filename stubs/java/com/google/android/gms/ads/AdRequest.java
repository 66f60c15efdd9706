// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request; the stand-in network answers every
// request with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The request was fine but the network had no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
