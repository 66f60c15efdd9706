/*
 * Initializes the Audience Network SDK when the app process starts, before any activity requests
 * Facebook ads.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);


    }
}
