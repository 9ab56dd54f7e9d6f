/*
 * Stand-in for Google Analytics' Tracker: a hit sent carries the tracker's own fields (tracking
 * id and screen name) and the hit's, in Measurement Protocol names, and is logged under
 * the tag "GoogleAnalytics".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final Map<String, String> fields = new TreeMap<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        if (screenName == null) {
            fields.remove("&cd");
        } else {
            fields.put("&cd", screenName);
        }
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        Log.i("GoogleAnalytics", "advertising id collection " + enabled);
    }

    public void enableExceptionReporting(boolean enabled) {
        Log.i("GoogleAnalytics", "exception reporting " + enabled);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>(fields);
        hit.putAll(params);
        Log.i("GoogleAnalytics", "hit " + hit);
    }
}
