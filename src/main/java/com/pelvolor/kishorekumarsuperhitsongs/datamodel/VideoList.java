/*
 * Holds one page of video results: the list itself, a token for the next page and a total page
 * count, with the token and count kept as Strings.
 */
package com.pelvolor.kishorekumarsuperhitsongs.datamodel;

import java.util.ArrayList;

public class VideoList {

    private String nextPageToken, totalPages;
    private ArrayList<Video> videoList;

    public VideoList() {
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String TotalPages) {
        this.totalPages = TotalPages;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show here. It is null
     * until setVideoList runs.
     */
    public ArrayList<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<Video> videoList) {
        this.videoList = videoList;
    }
}
