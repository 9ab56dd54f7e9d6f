/*
 * Registers the device with GCM only when no id is saved. register reads the id from the private
 * prefs file named after the package and returns at once if one is there. Otherwise a worker
 * thread asks GCM for an id, using appId as the sender, and stores the answer.
 */
package com.drasano.vegasroyale.GooglePlayNotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/** Registers the device for Google's push (GCM) once and keeps the registration id in the app's prefs. */
public class NotificationRegister {

    private static final String LOG_TAG = "NotificationRegister";
    private static final String PROPERTY_REG_ID = "gcm_registration_id";

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static NotificationRegister instance = new NotificationRegister();

    public static NotificationRegister getInstance() {
        return instance;
    }

    public void register(Context context, final String appId) {
        final Context appContext = context.getApplicationContext();
        final SharedPreferences prefs = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        // A missing key reads as the empty default, which the check below treats as not registered
        // yet.
        String regId = prefs.getString(PROPERTY_REG_ID, "");
        if (!regId.equals("")) {
            Log.i(LOG_TAG, "GCM reg id kept: " + regId);
            return;
        }
        // GCM's register blocks on the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = GoogleCloudMessaging.getInstance(appContext).register(appId);
                    // Saved only on success; after an IOException nothing is stored, so the next
                    // register call tries again. commit writes synchronously, on this worker
                    // thread.
                    prefs.edit().putString(PROPERTY_REG_ID, id).commit();
                    Log.i(LOG_TAG, "GCM reg id: " + id);
                } catch (IOException e) {
                    Log.w(LOG_TAG, "GCM registration failed: " + e.getMessage());
                }
            }
        }).start();
    }
}
