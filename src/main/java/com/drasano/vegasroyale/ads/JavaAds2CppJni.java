/*
 * Native methods in both directions. The on* and increaseFeqCap* calls report ad progress to the
 * game, and the getKConfig* calls fetch each network's ids from it. AdColony and Chartboost have
 * separate Amazon and Android variants.
 */
package com.drasano.vegasroyale.ads;

/** The ad networks' configuration, and what their ads did, between Java and the game's native code. */
public class JavaAds2CppJni {

    /**
     * For a watched Applovin video, AdsTest expects onStarted first, then increaseFeqCapApplovin,
     * then this call.
     */
    public static native void onFinish();

    /**
     * AdsTest expects this when a video stops early: on a back press, an unsuccessful AdColony
     * reward or a cancelled HyprMX screen.
     */
    public static native void onAbort();

    public static native void onStarted();

    public static native void onError();

    public static native void increaseFeqCapChartboost();

    public static native void increaseFeqCapAdColony();

    public static native void increaseFeqCapApplovin();

    public static native void increaseFeqCapHyprMX();

    public static native String getKConfigUnityAndroidID();

    public static native String getKConfigHyprMXAndroidPropID();

    public static native String getKConfigHyprMXAndroidDistID();

    public static native String getKConfigAdColonyAmazonAppID();

    public static native String getKConfigAdColonyAmazonZoneID();

    public static native String getKConfigAdColonyAndroidAppID();

    public static native String getKConfigAdColonyAndroidZoneID();

    public static native String getKConfigChartboostAmazonAppID();

    public static native String getKConfigChartboostAmazonAppSign();

    public static native String getKConfigChartboostAndroidAppID();

    public static native String getKConfigChartboostAndroidAppSign();

    public static native String getKConfigNendAndroidAppID();

    public static native String getKConfigAdmobUnitID();

    public static native String getKConfigAdmobIAPUnitID();
}
