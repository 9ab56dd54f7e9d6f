/*
 * Stand-in for the AppsFlyer SDK (its tracking server can't be had here): keeps the settings and
 * logs each tracking call with them under the tag "AppsFlyer".
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

    private static String key;
    private static String appId;
    private static String userEmail;

    public static void setAppsFlyerKey(String appsFlyerKey) {
        key = appsFlyerKey;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static void sendTracking(Context context) {
        Log.i("AppsFlyer", "install key=" + key + " app=" + appId + " email=" + userEmail);
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
        Log.i("AppsFlyer", "event " + eventName + "=" + eventValue + " key=" + key + " app=" + appId);
    }
}
