/*
 * Stand-in for the AdColony ad service: configuring loads each zone's rewarded video, ready a
 * moment later, and a viewing's reward goes to the V4VC listeners added since.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdColony {

    static final Handler handler = new Handler(Looper.getMainLooper());
    static final Set<String> readyZones = new HashSet<String>();
    static final List<AdColonyV4VCListener> listeners = new ArrayList<AdColonyV4VCListener>();

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        readyZones.clear();
        listeners.clear();
        for (String zoneId : zoneIds) {
            load(zoneId);
        }
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        listeners.add(listener);
    }

    /* The lifecycle hooks: the stand-in plays nothing that a pause would hold. */
    public static void resume(Activity activity) {
    }

    public static void pause() {
    }

    static void load(final String zoneId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                readyZones.add(zoneId);
            }
        });
    }
}
