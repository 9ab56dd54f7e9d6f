package com.drasano.vegasroyale.AppConfig;

/** The game's configuration, answered by its native code. */
public class JavaAppConfig2CppJni {

    public static native String getCrittercismAndroidAmazonAppId();

    public static native String getCrittercismAndroidGoogleAppId();

    public static native boolean getKConfigRequestPublishActions();
}
