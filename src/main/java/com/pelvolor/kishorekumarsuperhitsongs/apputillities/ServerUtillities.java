package com.pelvolor.kishorekumarsuperhitsongs.apputillities;

/**
 * Base addresses of the YouTube services the app talks to. Not final, so a run can point them at
 * another server.
 */
public class ServerUtillities {

    // YouTube Data API v3; callers append "search?..." or "playlistItems?...".
    public static String apiUrl = "https://www.googleapis.com/youtube/v3/";

    // Thumbnail host; callers append the video id and "/hqdefault.jpg".
    public static String videoThumbUrl = "https://i.ytimg.com/vi/";

    // Watch page link; callers append the video id when sharing.
    public static String videoShareLink = "https://www.youtube.com/watch?v=";
}
