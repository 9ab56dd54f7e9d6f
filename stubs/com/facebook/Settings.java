/* Stand-in for Facebook's settings: keeps the app version that app events carry. */
package com.facebook;

public class Settings {

    private static String appVersion;

    public static void setAppVersion(String appVersion) { Settings.appVersion = appVersion; }

    public static String getAppVersion() { return appVersion; }
}
