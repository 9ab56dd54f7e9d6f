package com.drasano.vegasroyale.appUtils;

/** Tells the game's native code what its stats tracker counts. */
public class JavaStatsTracker2CppJni {

    public static native void trackUncaughtException();

    public static native void trackLocalNotification(String message);

    public static native void trackRemoteNotification(String message);
}
