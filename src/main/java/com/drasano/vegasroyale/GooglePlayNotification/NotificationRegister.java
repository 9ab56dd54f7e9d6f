package com.drasano.vegasroyale.GooglePlayNotification;

import android.content.Context;

// skeleton
public class NotificationRegister {
    private static NotificationRegister instance = new NotificationRegister();
    public static NotificationRegister getInstance() { return instance; }
    public void register(Context context, String appId) {}
}
