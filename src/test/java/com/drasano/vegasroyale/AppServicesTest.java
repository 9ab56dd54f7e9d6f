/*
 * Robolectric tests of the main activity's bridges to analytics, crash reporting, dialogs, deep
 * links, and device and system helpers, plus the HttpRequest helper. The checks use three sources:
 * the log lines that TestDevice.log collects per tag, the native calls listed by told, and
 * Robolectric shadows of system services. The HTTP test also runs a real loopback server.
 */
package com.drasano.vegasroyale;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static com.drasano.vegasroyale.TestDevice.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.crittercism.app.Crittercism;
import com.drasano.vegasroyale.utils.http.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    private VegasroyaleMainActivity activity;

    /**
     * back counts from the end, where 0 is the newest line and 1 the one before; with five lines,
     * back 1 reads index 3.
     */
    private static String last(String tag, int back) {
        List<String> messages = log(tag);
        return messages.get(messages.size() - 1 - back);
    }

    /**
     * Calls the named activity method to show a dialog, clicks one button of the newest
     * AlertDialog, and idles so the button's action runs. The dialog is returned for further
     * checks.
     */
    private AlertDialog press(int button, String method, Object... args) throws Exception {
        call(activity, method, args);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    @Test
    public void googleAnalyticsSendsScreenTransactionAndTiming() throws Exception {
        activity = launch(new Intent()).get();
        // Launching alone is expected to turn on advertising id collection and exception
        // reporting.
        assertTrue(log("GoogleAnalytics").containsAll(asList("advertising id collection true", "exception reporting true")));
        call(activity, "googleAnalyticsTrack", "Lobby");
        call(activity, "googleAnalyticsTrackTiming", "load", "lobby", 3L);
        assertTrue(last("GoogleAnalytics", 1).contains("&cd=Lobby, &t=screenview"));
        // A timing value of 3 is expected to be sent as &utt=3000, the value times 1000.
        assertEquals("hit {&t=timing, &tid=UA-00000000-1, &utc=load, &utt=3000, &utv=lobby}", last("GoogleAnalytics", 0));

        call(activity, "googleAnalyticsTrackTxn", "gold", 4.99, "EUR", 2.0, 20.0, "sale");
        // The currency given is EUR, yet the hit is expected in USD with revenue 4.99. The
        // transaction id is the UDID string, an underscore and digits.
        assertTrue(last("GoogleAnalytics", 1).matches(".*&cu=USD, &t=transaction, .*&ti=5e1f00d1a7c0ffee_\\d+, .*&tr=4.99.*"));
        // The item hit carries the sku as &ic and the category, with the price in parentheses, as
        // &iv.
        assertTrue(last("GoogleAnalytics", 0).matches(".*&ic=gold, .*&iv=sale\\(20.0\\), &t=item, &ti=5e1f00d1a7c0ffee_.*"));
    }

    @Test
    public void adjustAndAppsFlyerTrackTheLaunchAndPurchases() throws Exception {
        AccountManager accounts = AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication());
        // Two accounts of different types are added; AppsFlyer's install line is expected to carry
        // only the com.google account's email.
        shadowOf(accounts).addAccount(new Account("Player One", "com.example"));
        shadowOf(accounts).addAccount(new Account("player@example.com", "com.google"));
        ActivityController<VegasroyaleMainActivity> app = launch(new Intent());
        assertEquals("install key=appsflyer-dev-key app=vegasroyale email=player@example.com", last("AppsFlyer", 1));
        assertEquals("event AppLoad_Android= key=appsflyer-dev-key app=vegasroyale", last("AppsFlyer", 0));

        call(app.get(), "Purchase_event", "4.99");
        assertTrue(last("AppsFlyer", 0).startsWith("event purchase_Android=4.99 "));
        call(app.get(), "adjustTrackTxn", "gold", 2.5, "USD", 1.0, 0.0, "sale");
        app.pause();
        // Adjust receives 2.5 as 250.0, the amount times 100, and logs it between the launch's
        // resume and the pause.
        assertEquals(asList("resume", "revenue 250.0 event revenue {productName=gold}", "pause"), log("Adjust"));
    }

    @Test
    public void crashReportsStartWithTheUdidAndCrittercismOnlyWithAnId() throws Exception {
        launch(new Intent());
        // No Crittercism id is configured on this launch, so Crittercism must not start, while
        // Crashlytics still logs its start and the UDID.
        assertFalse(log(VegasroyaleMainActivity.LOG_TAG).contains("Crittercism is initalized..."));
        assertEquals(asList("started for com.drasano.vegasroyale", "udid=5e1f00d1a7c0ffee"), log("Crashlytics"));

        ShadowBuild.setManufacturer("Amazon");
        // Crittercism starts when the build manufacturer and the native config both say Amazon and
        // an Amazon app id is given.
        activity = launch(new Intent(), "getKConfigDeviceManufacturerAmazon", "Amazon",
                "getCrittercismAndroidAmazonAppId", "0123456789abcdef01234567").get();
        assertTrue(log(VegasroyaleMainActivity.LOG_TAG).contains("Crittercism is initalized..."));
        VegasroyaleMainActivity.beginTransaction("buy");
        Crittercism.setTransactionValue("buy", 150);
        call(activity, "increaseTransactionValude", "buy", 299L);
        // 150 set directly, plus 299 added through the activity, gives 449.
        assertEquals(449, Crittercism.getTransactionValue("buy"));
    }

    @Test
    public void dialogsTellTheGameOpenTheLinkOrLeave() throws Exception {
        activity = launch(new Intent()).get();
        // Both buttons are pressed once with an empty link and once with a real link. These four
        // presses are expected to yield one call to each native button handler, and the real link
        // is opened as an activity.
        for (String link : asList("", "http://example.com/offer")) {
            press(BUTTON_POSITIVE, "showAlertView", "Title", "Message", "Later", "Go", link);
            press(BUTTON_NEGATIVE, "showAlertView", "Title", "Message", "Later", "Go", link);
        }
        assertEquals(asList("doLeftButton()", "doRightButton()"), told("JavaAlertView2CppJni"));
        assertEquals("http://example.com/offer", shadowOf(activity).getNextStartedActivity().getDataString());

        // The exit dialog's negative button keeps the game in front; only the positive button
        // moves the task to the back.
        AlertDialog exit = press(BUTTON_NEGATIVE, "backKey");
        assertEquals("Do you want to leave the game?", shadowOf(exit).getMessage());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        press(BUTTON_POSITIVE, "backKey");
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void promoLinkReachesTheGameOncePerQueryButNotOnTheFirstLaunch() throws Exception {
        // Clears the static _instance so the next launch counts as the first, on which the promo
        // link must not reach the game.
        java.lang.reflect.Field instance = VegasroyaleMainActivity.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityController<VegasroyaleMainActivity> app =
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse("vegasroyale://promo_code?code=GOLD")));
        idle();
        assertEquals(Collections.emptyList(), told("JavaAppUtils2CppJni"));

        // A repeated GOLD query, and a news link even with a new query, add nothing; only the
        // first GOLD link and the RUBY promo_code link reach the game.
        for (String link : asList("promo_code?code=GOLD", "promo_code?code=GOLD", "news?code=RUBY", "promo_code?code=RUBY")) {
            // Each link arrives as a new intent followed by a pause and a resume, and idle lets
            // queued work run.
            app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("vegasroyale://" + link))).pause().resume();
            idle();
        }
        assertEquals(asList("setPromoCodeQuery(code=GOLD)", "setPromoCodeQuery(code=RUBY)"), told("JavaAppUtils2CppJni"));
    }

    @Test
    public void deviceHelpersAnswerFromTheDevice() throws Exception {
        activity = launch(new Intent()).get();
        call(activity, "copyToClipboard", "GOLD-42");
        call(activity, "doVibrate");
        call(activity, "doWakeLockOn");
        assertEquals("GOLD-42", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        // doVibrate is expected to vibrate for 500 ms.
        assertEquals(500, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        // The mask isolates FLAG_KEEP_SCREEN_ON, which doWakeLockOn sets and doWakeLockOff clears.
        assertEquals(FLAG_KEEP_SCREEN_ON, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        call(activity, "doWakeLockOff");
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        assertEquals("1.0", call(activity, "getCurrentAppVersion"));

        assertEquals("5e1f00d1a7c0ffee", activity.getUDID());
        // Once android_id holds this value and a telephony device id exists, getUDID is expected
        // to answer with the device id instead.
        Settings.System.putString(activity.getContentResolver(), "android_id", "9774d56d682e549c");
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        assertEquals("356938035643809", activity.getUDID());

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 536870912L;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // doMemoryInfo is expected to return availMem unchanged, here 536870912 bytes (512 MiB).
        assertEquals(536870912L, call(activity, "doMemoryInfo"));

        File top = new File(activity.getCacheDir(), "downloads");
        new File(top, "lobby").mkdirs();
        new File(top, "lobby/reel.png").createNewFile();
        call(activity, "removeDirectory", top.getPath());
        // The first call removes the tree along with its nested file; the second meets a missing
        // directory and must not throw.
        call(activity, "removeDirectory", top.getPath());
        assertFalse(top.exists());
    }

    @Test
    public void systemHelpersOpenLinksAndSeeTheNetwork() throws Exception {
        activity = launch(new Intent()).get();
        call(activity, "gotoURL", "http://example.com/news");
        call(activity, "doRating");
        call(activity, "sendEmail", "help@example.com", "Hi", "Body");
        // Started activities are read back newest first, so the assertions run in reverse call
        // order: the mail intent wrapped in EXTRA_INTENT, then the store page, then the link.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The data's scheme-specific part holds the address, while the subject and body travel as
        // extras.
        assertEquals(asList("help@example.com", "Hi", "Body"), asList(mail.getData().getSchemeSpecificPart(),
                mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_TEXT)));
        assertEquals("market://details?id=com.drasano.vegasroyale", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("http://example.com/news", shadowOf(activity).getNextStartedActivity().getDataString());

        ShadowConnectivityManager network = shadowOf(activity.getSystemService(ConnectivityManager.class));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(null, TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // With no mobile network, both checks follow the Wi-Fi state: true while it is connected
        // and false once it is disconnected.
        network.setNetworkInfo(TYPE_MOBILE, null);
        network.setNetworkInfo(TYPE_WIFI, wifi);
        assertEquals(asList(true, true), asList(call(activity, "getNetworkConnectivity"), call(activity, "getWifiConnectivity")));
        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        assertEquals(asList(false, false), asList(call(activity, "getNetworkConnectivity"), call(activity, "getWifiConnectivity")));
    }

    @Test
    public void httpRequestSendsEachGetPastAFailure() throws Exception {
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free loopback port; the handler records the method and URI
        // and answers 204 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Port 1 on loopback is expected to refuse the connection. The GETs around it must still
        // be sent in order, and exactly one HttpRequest log line is expected; the wait is bounded
        // at 20 seconds.
        new HttpRequest().execute(base + "/a?x=1", "http://127.0.0.1:1/refused", base + "/b").get(20, TimeUnit.SECONDS);
        server.stop(0);
        assertEquals(asList("GET /a?x=1", "GET /b"), seen);
        assertEquals(1, log("HttpRequest").size());
    }

    @Test
    public void buildQueryEncodesValuesAndSkipsNulls() {
        HashMap<String, String> info = new HashMap<>();
        // A null map gives null and an empty map gives an empty string. A null value drops its
        // key, and values are form-encoded, so a space becomes + and & becomes %26.
        assertNull(HttpRequest.buildQuery(null));
        assertEquals("", HttpRequest.buildQuery(info));
        info.put("a", "x y&z");
        info.put("b", null);
        assertEquals("a=x+y%26z", HttpRequest.buildQuery(info));
    }
}
