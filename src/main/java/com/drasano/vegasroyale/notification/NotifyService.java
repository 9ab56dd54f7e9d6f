package com.drasano.vegasroyale.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// skeleton
public class NotifyService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
