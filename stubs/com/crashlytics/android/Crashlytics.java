/*
 * Stand-in for Crashlytics (its crash-report server can't be had here): keeps the keys it is
 * given for a report and logs start and keys under the tag "Crashlytics".
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    public static void start(Context context) {
        Log.i("Crashlytics", "started for " + context.getPackageName());
    }

    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + "=" + value);
    }
}
