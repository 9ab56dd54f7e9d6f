package com.drasano.vegasroyale.appUtils;

/** What the Java side asks of, and tells, the game's native code about the app. */
public class JavaAppUtils2CppJni {

    public static native String getKConfigDeviceManufacturerAmazon();

    public static native void setPromoCodeQuery(String query);

    public static native String getkConfigFBFanPageID();
}
