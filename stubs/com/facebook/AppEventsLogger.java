/* Stand-in for Facebook's app events logger: logs what it is given under the tag "AppEventsLogger"; sends nothing. */
package com.facebook;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }

    public static void activateApp(Context context, String applicationId) {
        Log.i(TAG, "activateApp " + applicationId + " version " + Settings.getAppVersion());
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + parameters);
    }
}
