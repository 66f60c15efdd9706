// Stand-in for the Google Mobile Ads SDK's MobileAds: there is no network to set up, so initialising does
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
