/*
 * Stand-in for the Adjust SDK (its tracking server can't be had here): keeps nothing, logs what
 * it is given under the tag "Adjust".
 */
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Adjust {

    public static void trackRevenue(double amountInCents, String eventToken, Map<String, String> parameters) {
        Log.i("Adjust", "revenue " + amountInCents + " event " + eventToken + " " + new TreeMap<>(parameters));
    }

    public static void onResume(Context context) {
        Log.i("Adjust", "resume");
    }

    public static void onPause() {
        Log.i("Adjust", "pause");
    }
}
