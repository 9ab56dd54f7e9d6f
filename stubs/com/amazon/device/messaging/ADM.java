/*
 * Stand-in for Amazon Device Messaging's client (the ADM service is not here): startRegister
 * gives the device a registration id, kept in prefs across launches, and then hands it to the
 * app's ADM message handler (the service declaring ADMMessageHandlerBase.ACTION_REGISTRATION).
 */
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class ADM {

    private final Context context;
    private final SharedPreferences prefs;

    public ADM(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("com.amazon.device.messaging", Context.MODE_PRIVATE);
    }

    public boolean isSupported() {
        return true;
    }

    public String getRegistrationId() {
        return prefs.getString("registration_id", null);
    }

    /** Registers asynchronously, as ADM does; the handler's onRegistered gets the id. */
    public void startRegister() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String id = UUID.randomUUID().toString();
                prefs.edit().putString("registration_id", id).commit();
                context.startService(new Intent(ADMMessageHandlerBase.ACTION_REGISTRATION)
                        .setPackage(context.getPackageName())
                        .putExtra("registration_id", id));
            }
        });
    }
}
