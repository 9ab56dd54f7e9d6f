package com.drasano.vegasroyale.AmazonNotification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// skeleton
public class ADMMessageHandler extends Service {
    public static boolean inBackground = true;
    public static int getNumberOfMissedMessages() { return 0; }
    public static String getMostRecentMissedMessage() { return null; }
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
