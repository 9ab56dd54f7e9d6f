/* Stand-in for the Chartboost ad service (skeleton). */
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

public class Chartboost {
    public static void startWithAppId(Activity activity, String appId, String appSignature) {}
    public static void setLoggingLevel(CBLogging.Level level) {}
    public static void setDelegate(ChartboostDelegate delegate) {}
    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void onDestroy(Activity activity) {}
    public static boolean onBackPressed() { return false; }
    public static void cacheRewardedVideo(String location) {}
    public static boolean hasRewardedVideo(String location) { return false; }
    public static void showRewardedVideo(String location) {}
    public static void cacheInterstitial(String location) {}
    public static boolean hasInterstitial(String location) { return false; }
    public static void showInterstitial(String location) {}
}
