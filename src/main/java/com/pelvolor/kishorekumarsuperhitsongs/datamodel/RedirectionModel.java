/*
 * Bundles the data for one slider entry as public fields. The single constructor fills all nine of
 * them, taking them in its own parameter order. Because the fields are public and mutable, callers
 * may also read or overwrite them directly afterward.
 */
package com.pelvolor.kishorekumarsuperhitsongs.datamodel;

import android.net.Uri;

public class RedirectionModel {

    public String appImage, isSliderRedirection, isSliderPlaylist, isSingalSliderVideo, maxRecords, appName;

    public String sliderPlaylistCode, singalSliderVideoURL;

    /**
     * The only field that is not a String: the redirection target arrives already parsed as a Uri.
     */
    public Uri sliderRedirectionCode;

    public RedirectionModel(String appImage, String isSliderRedirection, Uri sliderRedirectionCode, String isSliderPlaylist, String sliderPlaylistCode, String isSingalSliderVideo, String singalSliderVideoURL, String maxRecords, String appName) {

        this.appImage = appImage;
        this.isSliderRedirection = isSliderRedirection;
        this.sliderRedirectionCode = sliderRedirectionCode;
        this.isSliderPlaylist = isSliderPlaylist;
        this.sliderPlaylistCode = sliderPlaylistCode;
        this.isSingalSliderVideo = isSingalSliderVideo;
        this.singalSliderVideoURL = singalSliderVideoURL;
        this.maxRecords = maxRecords;
        this.appName = appName;


    }

}
