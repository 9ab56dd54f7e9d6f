/*
 * Handles Amazon Device Messaging callbacks. Registration events are only logged. For a message,
 * the text is read from the extra named by a string resource and always shown as a notification.
 * The public static inBackground flag then decides between the missed-message counters and an
 * in-app broadcast.
 */
package com.drasano.vegasroyale.AmazonNotification;

import android.content.Intent;
import android.util.Log;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.drasano.vegasroyale.R;
import com.drasano.vegasroyale.notification.NotifyService;

/**
 * Takes the ADM messages: each one is shown as the app's notification. While the game is in the
 * background it is counted as missed; otherwise it is broadcast to the game's receiver.
 */
public class ADMMessageHandler extends ADMMessageHandlerBase {

    private static final String LOG_TAG = "ADMMessageHandler";

    /**
     * Starts true, so every message counts as missed, rather than being broadcast, until something
     * sets it to false.
     */
    public static boolean inBackground = true;

    /**
     * Shared by all handler instances. onMessage adds one to the count and replaces the text, so
     * after three background messages the count is 3 and only the third text is kept.
     */
    private static int numberOfMissedMessages = 0;
    private static String mostRecentMissedMessage = null;

    public static int getNumberOfMissedMessages() {
        return numberOfMissedMessages;
    }

    /** Reading the most recent missed message clears the count. */
    public static String getMostRecentMissedMessage() {
        // Only the count is reset and the text stays, so a second call returns the same message
        // while the count reads 0.
        numberOfMissedMessages = 0;
        return mostRecentMissedMessage;
    }

    @Override
    protected void onMessage(Intent intent) {
        // The same key names the extra read here and the extra put on the broadcast below.
        String msgKey = getString(R.string.json_data_msg_key);
        String msg = intent.getStringExtra(msgKey);
        // A message without that extra is logged and dropped, with no notification and no count.
        if (msg == null) {
            Log.w(LOG_TAG, "ADM message without " + msgKey);
            return;
        }
        Log.i(LOG_TAG, "ADM message: " + msg);
        // Every message uses the one notification id from resources, so a new message replaces the
        // one still shown.
        NotifyService.show(this, getResources().getInteger(R.integer.sample_app_notification_id), "remoteNotification", msg);
        if (inBackground) {
            numberOfMissedMessages++;
            mostRecentMissedMessage = msg;
        } else {
            Intent broadcast = new Intent(getString(R.string.intent_msg_action));
            broadcast.addCategory(getString(R.string.intent_msg_category));
            broadcast.putExtra(msgKey, msg);
            // setPackage limits the broadcast to this app's own receivers.
            broadcast.setPackage(getPackageName());
            sendBroadcast(broadcast);
        }
    }

    @Override
    protected void onRegistrationError(String errorId) {
        Log.e(LOG_TAG, "ADM registration error: " + errorId);
    }

    @Override
    protected void onRegistered(String registrationId) {
        Log.i(LOG_TAG, "ADM registered: " + registrationId);
    }

    @Override
    protected void onUnregistered(String registrationId) {
        Log.i(LOG_TAG, "ADM unregistered: " + registrationId);
    }
}
