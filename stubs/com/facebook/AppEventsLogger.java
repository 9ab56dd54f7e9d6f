/* Stand-in for Facebook's app events logger (skeleton). */
package com.facebook;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }
    public static void activateApp(Context context, String applicationId) {}
    public void logEvent(String eventName, Bundle parameters) {}
}
