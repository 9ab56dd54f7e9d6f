/*
 * Tests of local notifications fired by NotifyService while the game is away, of Amazon push
 * messages, and of keeping the GCM registration ID. The fields share the application, its
 * notification manager and that manager's shadow across the helpers. game holds the activity
 * controller of the current test. leave() stops the game, checks that NotifyService was started,
 * and runs it by hand, because Robolectric only records started services. pass() then moves the
 * main looper's clock forward so that scheduled notifications come due.
 */
package com.drasano.vegasroyale;

import static com.drasano.vegasroyale.AmazonNotification.ADMMessageHandler.getNumberOfMissedMessages;
import static com.drasano.vegasroyale.TestDevice.call;
import static com.drasano.vegasroyale.TestDevice.launch;
import static com.drasano.vegasroyale.TestDevice.log;
import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.drasano.vegasroyale.AmazonNotification.ADMMessageHandler;
import com.drasano.vegasroyale.notification.NotifyService;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager shown = shadowOf(manager);
    private ActivityController<VegasroyaleMainActivity> game;

    private void pass(int seconds) {
        // Advances the main looper's clock by the given seconds and runs the delayed work that
        // falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private ServiceController<NotifyService> leave() {
        // Cleared first, so the next started service is the one the stop starts and not one from
        // launch.
        shadowOf(app).clearStartedServices();
        game.pause().stop();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
        // startCommand(flags 0, start ID 1) delivers the captured intent to a service created by
        // hand.
        return Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1);
    }

    private static String text(Notification n) {
        return shadowOf(n).getContentText().toString();
    }

    private void open(Notification n) {
        // The notification's saved intent reaches the game as a new intent, followed by restart
        // and resume as if the user tapped it.
        game.newIntent(shadowOf(n.contentIntent).getSavedIntent()).restart().resume();
    }

    private void push(String msg) {
        Intent intent = new Intent(ADMMessageHandlerBase.ACTION_RECEIVE);
        // With a null message the intent carries no "message" extra at all.
        Robolectric.buildService(ADMMessageHandler.class, msg == null ? intent : intent.putExtra("message", msg))
                .create().startCommand(0, 1);
    }

    @Test
    public void localNotificationsFireWhileTheGameIsAway() throws Exception {
        game = launch(new Intent());
        // Delays are in seconds: after 61 only the 60-second one has fired, after 121 both have.
        call(game.get(), "setNotification", "Spin now", 60);
        call(game.get(), "setNotification", "Bonus ready", 120);
        leave();
        pass(61);
        assertEquals(1, shown.size());
        assertEquals("Spin now", text(shown.getAllNotifications().get(0)));
        pass(60);
        List<Notification> all = shown.getAllNotifications();
        assertEquals(2, all.size());
        // The list order is not relied on, so the bonus notification is found by its text.
        Notification bonus = text(all.get(0)).equals("Bonus ready") ? all.get(0) : all.get(1);
        assertEquals("Vegas Royale", shadowOf(bonus).getContentTitle());
        assertNotNull(manager.getNotificationChannel(bonus.getChannelId()));
        assertEquals("Bonus ready", shadowOf(bonus.contentIntent).getSavedIntent().getStringExtra("localNotification"));

        open(bonus);
        // A further pause and resume must not track the same notification a second time.
        game.pause().resume();
        assertEquals(1, frequency(log("vegasroyale"), "JavaStatsTracker2CppJni.trackLocalNotification(Bonus ready)"));
    }

    @Test
    public void localNotificationRules() throws Exception {
        game = launch(new Intent());
        SharedPreferences slots = app.getSharedPreferences("notification_array", 0);
        // A zero delay is not stored, so the slot count stays 0.
        call(game.get(), "setNotification", "Never", 0);
        assertEquals(0, slots.getInt("notification_size", 0));
        call(game.get(), "setNotification", "Past", 10);
        call(game.get(), "setNotification", "Later", 60);
        // Moves the first slot, "Past", one second into the past; after 30 seconds neither it nor
        // "Later" (due at 60) is shown.
        slots.edit().putLong("notification_time_0", System.currentTimeMillis() - 1000).commit();
        ServiceController<NotifyService> service = leave();
        pass(30);
        assertEquals(0, shown.size());
        game.restart().resume();
        // With the game back in front and the service destroyed, "Later" does not fire even once
        // its time has passed.
        service.destroy();
        pass(60);
        assertEquals(0, shown.size());

        call(game.get(), "setNotification", "Soon", 5);
        leave();
        pass(6);
        assertEquals(1, shown.size());
        // Cancels the shown notification and empties the slot preferences entirely.
        call(game.get(), "removeAllNotification");
        assertEquals(0, shown.size());
        assertEquals(0, slots.getAll().size());

        game.restart().resume();
        shadowOf(app).clearStartedServices();
        call(game.get(), "doRestartService");
        assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void amazonMessageInBackgroundIsCountedShownAndTracked() {
        ShadowBuild.setManufacturer("Amazon");
        game = launch(new Intent(), "getKConfigDeviceManufacturerAmazon", "Amazon");
        // The game is stopped, so pushes count as missed and become notifications.
        game.pause().stop();
        // A push without a message shows nothing and leaves the missed count at 0.
        push(null);
        assertEquals(0, shown.size());
        assertEquals(0, getNumberOfMissedMessages());
        push("Free coins");
        assertEquals(1, getNumberOfMissedMessages());
        // Remote messages are shown under notification ID 1001.
        Notification n = shown.getNotification(1001);
        assertEquals("Free coins", text(n));

        open(n);
        // Opening the notification resets the missed count, cancels it, and tracks the message
        // text.
        assertEquals(0, getNumberOfMissedMessages());
        assertNull(shown.getNotification(1001));
        assertTrue(log("vegasroyale").contains("JavaStatsTracker2CppJni.trackRemoteNotification(Free coins)"));
    }

    @Test
    public void amazonMessageInFrontIsBroadcastAndCleared() {
        ShadowBuild.setManufacturer("Amazon");
        game = launch(new Intent(), "getKConfigDeviceManufacturerAmazon", "Amazon");
        // In front, the push is broadcast to the running game instead of being shown or counted.
        push("Jackpot");
        assertTrue(log("broadcastReceiver").contains("Jackpot"));
        assertNull(shown.getNotification(1001));
        assertEquals(0, getNumberOfMissedMessages());
    }

    @Test
    public void googleRegistrationIsKeptOnce() throws Exception {
        launch(new Intent());
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
        // The ID is written asynchronously, so the loop polls up to 200 times 10 ms, about two
        // seconds.
        for (int i = 0; i < 200 && !prefs.contains("gcm_registration_id"); i++) {
            Thread.sleep(10);
        }
        String id = prefs.getString("gcm_registration_id", null);
        assertNotNull(id);
        // A second launch must reuse the stored ID and log it as kept, leaving the preference
        // unchanged.
        launch(new Intent());
        assertTrue(log("NotificationRegister").contains("GCM reg id kept: " + id));
        assertEquals(id, prefs.getString("gcm_registration_id", null));
    }
}
