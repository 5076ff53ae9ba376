/*
 * Holds ad unit ids and ad status flags as static fields, with helpers for the app's private
 * SharedPreferences file, a connectivity check and banner loaders. The banner loaders read the id
 * fields when they are called, so the ids must be assigned before a banner is loaded. Each banner
 * is attached to the given RelativeLayout, full width and centred, before its request is sent.
 */
package com.zalnenex.pipcollege.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Ad settings from the ad-config server (a single space means "no unit") and the app's stored
 * preferences.
 */
public class Config {

    /**
     * Every save and load helper uses this one file, so a key written by a Save method is what the
     * matching load reads.
     */
    private static final String PREFS_NAME = "pipcollege_prefs";

    public static String ad_unit_id = " ";
    public static String application_id = " ";
    public static String StartappID = " ";
    public static String AdmobAppID = " ";
    public static String BannerAdunitID = " ";
    public static String InterstitalAdunitID = " ";
    public static String RewardVideoUnitID = " ";
    public static String NativeUnitID = " ";
    public static String fbNativeUnitID = " ";
    public static String fbBannerAdunitID = " ";
    public static String fbInterstitalAdunitID = " ";
    public static String created = " ";
    public static String updated = " ";

    /**
     * The statuses are 0 until something assigns them.
     */
    public static int splashAdStatus;
    public static int returnAdStatus;
    public static int sliderAdStatus;
    public static int bannerAdStatus;
    public static int interstitalAdStatus;
    public static int rewardStatus;
    public static int nativeAdStatus;
    public static int fbnativeAdStatus;
    public static int fbbannerAdStatus;
    public static int fbinterstitalAdStatus;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk asynchronously, but later reads in this process see the new value at
     * once.
     */
    public static void SaveBool(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void SaveInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void SaveString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns the "app_open" count, or 0 if it was never saved.
     */
    public static int loadIntForAd(Context context) {
        return prefs(context).getInt("app_open", 0);
    }

    /**
     * Falls back to the literal "date" when no date has been stored.
     */
    public static String loadDateString(Context context) {
        return prefs(context).getString("date", "date");
    }

    /**
     * Stays false until a true "purchase" flag is saved.
     */
    public static boolean loadBoolPurchase(Context context) {
        return prefs(context).getBoolean("purchase", false);
    }

    public static boolean isNetworkAvailableContex(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Only writes a debug log line of the id and name.
     */
    public static void event(String id, String name, Context context) {
        Log.d("Config.event", id + " " + name);
    }

    public static void loadStartappBannerAd(Activity activity, RelativeLayout layout) {
        layout.addView(new Banner(activity), bannerParams());
    }

    public static void loadAdmobBannerAd(Activity activity, RelativeLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BannerAdunitID);
        layout.addView(adView, bannerParams());
        // The view is added to the layout before loadAd and uses BannerAdunitID as it stands at
        // this call.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadfacebookBannerAd(Activity activity, RelativeLayout layout) {
        // Uses the Facebook banner size with a 50dp height and the current fbBannerAdunitID.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, fbBannerAdunitID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        layout.addView(adView, bannerParams());
        adView.loadAd();
    }

    private static RelativeLayout.LayoutParams bannerParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the banner both horizontally and vertically within the layout.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }
}
