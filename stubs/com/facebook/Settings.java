/* Stand-in for Facebook's settings (skeleton). */
package com.facebook;

public class Settings {
    public static void setAppVersion(String appVersion) {}
}
