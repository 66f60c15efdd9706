package com.pelvolor.kishorekumarsuperhitsongs.apputillities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.pelvolor.kishorekumarsuperhitsongs.Global;
import com.pelvolor.kishorekumarsuperhitsongs.PrivacyPolicyActivity;
import com.pelvolor.kishorekumarsuperhitsongs.R;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Category;

import java.util.ArrayList;

/**
 * Shared helpers: preference counters, share / rate / more apps / privacy policy actions and the
 * rating prompt.
 */
public class Utillities {

    private static final String STORE_APP_LINK = "https://play.google.com/store/apps/details?id=";
    // The publisher part of the app's package name.
    private static final String STORE_DEVELOPER_LINK = "https://play.google.com/store/apps/developer?id=pelvolor";

    // Back presses since the last back-press interstitial; screens read and reset it.
    public static int overAllCount = 0;

    /**
     * Int stored under key in the app's preferences, 0 when none is stored.
     */
    public static int getIntPreference(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(Global.PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static void setIntInPreference(Context context, int value, String key) {
        SharedPreferences settings = context.getSharedPreferences(Global.PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putInt(key, value).apply();
    }

    /**
     * Shares the app's name and store link as plain text through a chooser.
     */
    public static void shareIt(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, appName + "\n" + STORE_APP_LINK + context.getPackageName());
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Opens the app's own store page.
     */
    public static void rateThisApps(Context context) {
        openLink(context, STORE_APP_LINK + context.getPackageName());
    }

    /**
     * Opens the publisher's store page.
     */
    public static void moreApps(Context context) {
        openLink(context, STORE_DEVELOPER_LINK);
    }

    public static void privacyPolicy(Context context) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    /**
     * Asks for a rating. The exit apps are listed as items (a tap opens that app's store page);
     * "Rate" opens this app's page and records the rating, "Exit" finishes the activity.
     */
    public static void showRatingDialog(final Activity activity, final ArrayList<Category> exitApps) {
        String[] appNames = new String[exitApps.size()];
        for (int i = 0; i < exitApps.size(); i++) {
            appNames[i] = exitApps.get(i).getName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Enjoying " + activity.getString(R.string.app_name) + "? Please rate us");
        builder.setItems(appNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openLink(activity, STORE_APP_LINK + exitApps.get(which).getRedirection_package());
            }
        });
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // HomeScreenActivity reads this flag from the default preferences.
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
                settings.edit().putBoolean(Global.RatingKey, true).apply();
                rateThisApps(activity);
            }
        });
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.show();
    }

    private static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
