/*
 * Holds app-wide constant values: an app id, the shared-preferences file name, two keys named for
 * rating, and the service, image and registration endpoints.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

public class Global {
    public static final String appId = "11";
    public static final String PREFS_NAME = "Revenant_Apps";
    public static final String RatingKey = "RatingKey";
    public static final String RatingAttempt = "RatingAttempt";
    public static String ServiceUrl = "http://api.example/mobservice/new_pro_res.php";
    public static String ImageUrl = "http://api.example/upload-images/";
    public static final String SERVER_URL = "http://api.example/user-register.php";
}
