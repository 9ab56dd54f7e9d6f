/* Stand-in for the AppLovin ad service (skeleton). */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance = new AppLovinSdk();
    public static void initializeSdk(Context context) {}
    public static AppLovinSdk getInstance(Context context) { return instance; }
}
