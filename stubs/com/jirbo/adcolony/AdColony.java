/* Stand-in for the AdColony ad service (skeleton). */
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {}
    public static void addV4VCListener(AdColonyV4VCListener listener) {}
    public static void resume(Activity activity) {}
    public static void pause() {}
}
