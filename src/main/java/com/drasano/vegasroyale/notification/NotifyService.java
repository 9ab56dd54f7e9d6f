package com.drasano.vegasroyale.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.drasano.vegasroyale.VegasroyaleMainActivity;

import java.util.Date;

/**
 * Shows the local notifications that setNotification stored in the prefs "notification_array",
 * each at its fire time, while the service runs. Slots already past when it starts are skipped.
 */
public class NotifyService extends Service {

    private static final String LOG_TAG = "NotifyService";
    private static final String CHANNEL_ID = "vegasroyale";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start reads the slots again; what was pending from an earlier start is dropped.
        handler.removeCallbacksAndMessages(null);
        SharedPreferences prefs = getSharedPreferences("notification_array", Context.MODE_MULTI_PROCESS);
        long now = new Date().getTime();
        int size = prefs.getInt("notification_size", 0);
        for (int i = 0; i < size; i++) {
            final int id = i;
            final String msg = prefs.getString("notification_msg_" + i, "");
            long delay = prefs.getLong("notification_time_" + i, 0) - now;
            if (delay < 0) {
                continue;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(NotifyService.this, id, "localNotification", msg);
                }
            }, delay);
            Log.v(LOG_TAG, "notification " + i + " in " + delay + " ms");
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // What has not fired yet is cancelled.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Shows msg under id, titled with the app's name; a tap opens the game with the extra key = msg. */
    @SuppressWarnings("deprecation")
    public static void show(Context context, int id, String key, String msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        Intent intent = new Intent(context, VegasroyaleMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(key, msg);
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
        Log.i(LOG_TAG, "notification " + id + ": " + msg);
    }
}
