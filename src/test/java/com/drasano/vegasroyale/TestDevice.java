package com.drasano.vegasroyale;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.android.vending.billing.PlayStoreBilling;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The tests' device: its ANDROID_ID, the engine's config, the launch, the game's calls and the logs. */
public final class TestDevice {

    private static final List<String> configured = new ArrayList<>();

    /** Launches the activity as a device would, with the engine's config given as name, value pairs. */
    public static ActivityController<VegasroyaleMainActivity> launch(Intent intent, String... config) {
        for (String name : configured) {
            System.clearProperty(name);
        }
        configured.clear();
        for (int i = 0; i < config.length; i += 2) {
            System.setProperty(config[i], config[i + 1]);
            configured.add(config[i]);
        }
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "5e1f00d1a7c0ffee");
        ShadowLog.clear();
        return Robolectric.buildActivity(VegasroyaleMainActivity.class, intent).setup();
    }

    /** Registers the Play Store's billing service stand-in for the billing bind intent, as the device has it. */
    public static PlayStoreBilling playStore() {
        PlayStoreBilling store = new PlayStoreBilling(RuntimeEnvironment.getApplication());
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "Billing"), store);
        return store;
    }

    /** Calls a method of the activity by name, as the game does through JNI. */
    public static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Runs what waits on the main thread, the engine's queued events among it. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under a tag; "vegasroyale" holds what the game was told. */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the game was told through one bridge, e.g. told("JavaAds2CppJni"), as "method(args)". */
    public static List<String> told(String bridge) {
        List<String> calls = new ArrayList<>();
        for (String message : log("vegasroyale")) {
            if (message.startsWith(bridge + ".")) {
                calls.add(message.substring(bridge.length() + 1));
            }
        }
        return calls;
    }
}
