/* Stand-in for the Unity Ads service (skeleton). */
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {}
    public static boolean setZone(String zoneId) { return false; }
    public static boolean canShow() { return false; }
    public static boolean canShowAds() { return false; }
    public static boolean show() { return false; }
}
