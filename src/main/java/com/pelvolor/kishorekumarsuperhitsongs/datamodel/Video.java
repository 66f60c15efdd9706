/*
 * Describes one video entry: its id, title, description and thumbnail URL, plus optional
 * redirection data and a like or dislike marker held as text. Instances come from one of three
 * constructors and are completed through setters. The class only stores and returns values,
 * without checking them.
 */
package com.pelvolor.kishorekumarsuperhitsongs.datamodel;

import android.net.Uri;

public class Video {

    private String videoId, videoTitle, videoDescription, videoImageURL, isRedirection, redirectionImage, redirectionName, videoLikeDisLike;

    /**
     * Set only through setId, so it is 0 for every freshly constructed instance. It is separate
     * from the String videoId.
     */
    private int id;

    /**
     * Null until setRedirectionURL is called, since no constructor takes it. It is held as a
     * parsed Uri rather than text.
     */
    private Uri redirectionURL;

    /**
     * Leaves videoDescription, redirectionImage, redirectionName and redirectionURL null, and id
     * at 0.
     */
    public Video(String videoId, String videoTitle, String videoImageURL, String isRedirection, String videoLikeDisLike) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoImageURL = videoImageURL;
        this.isRedirection = isRedirection;
        this.videoLikeDisLike = videoLikeDisLike;
    }


    /**
     * Only videoId is set; every other field is null or 0.
     */
    public Video(String videoId) {
        this.videoId = videoId;
    }

    public Video() {

    }

    public int getId() {
        return id;
    }

    public String getVideoLikeDisLike() {
        return videoLikeDisLike;
    }

    public void setVideoLikeDisLike(String videoLikeDisLike) {
        this.videoLikeDisLike = videoLikeDisLike;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Uri getRedirectionURL() {
        return redirectionURL;
    }

    public void setRedirectionURL(Uri redirectionURL) {
        this.redirectionURL = redirectionURL;
    }

    public String getRedirectionName() {
        return redirectionName;
    }

    public void setRedirectionName(String redirectionName) {
        this.redirectionName = redirectionName;
    }

    public String getIsRedirection() {
        return isRedirection;
    }

    public void setIsRedirection(String isRedirection) {
        this.isRedirection = isRedirection;
    }

    public String getRedirectionImage() {
        return redirectionImage;
    }

    public void setRedirectionImage(String redirectionImage) {
        this.redirectionImage = redirectionImage;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public String getVideoImageURL() {
        return videoImageURL;
    }

    public void setVideoImageURL(String videoImageURL) {
        this.videoImageURL = videoImageURL;
    }
}
