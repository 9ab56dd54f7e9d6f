/*
 * Robolectric tests that call the main activity's ad methods by name through TestDevice and check,
 * in order, the calls the game's ad bridge received. Several tests assert the busy rule: a second
 * request to a network still pending answers false until idle() runs, and after that it is
 * accepted again.
 */
package com.drasano.vegasroyale;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.drasano.vegasroyale.TestDevice.call;
import static com.drasano.vegasroyale.TestDevice.idle;
import static com.drasano.vegasroyale.TestDevice.launch;
import static com.drasano.vegasroyale.TestDevice.log;
import static com.drasano.vegasroyale.TestDevice.told;
import static com.drasano.vegasroyale.VegasroyaleMainActivity.LOG_TAG;
import static java.util.Arrays.asList;
import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.jirbo.adcolony.AdColonyV4VCReward;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private VegasroyaleMainActivity a;

    /**
     * Launches with every Android ad id set, each config getter name followed by its value, so
     * every network in these tests has an id.
     */
    private void start() {
        a = launch(new Intent(), "getKConfigUnityAndroidID", "u", "getKConfigHyprMXAndroidPropID", "p",
                "getKConfigHyprMXAndroidDistID", "d", "getKConfigAdColonyAndroidAppID", "a",
                "getKConfigAdColonyAndroidZoneID", "z", "getKConfigChartboostAndroidAppID", "c",
                "getKConfigChartboostAndroidAppSign", "s", "getKConfigAdmobUnitID", "m",
                "getKConfigAdmobIAPUnitID", "i").get();
    }

    /**
     * The named method must return a boolean; a null result would fail when unboxed.
     */
    private boolean ask(String method, Object... args) throws Exception {
        return (Boolean) call(a, method, args);
    }

    /** What the game was told of its ads, in order. */
    private static List<String> ads() {
        List<String> calls = told("JavaAds2CppJni");
        // Strips empty argument lists, so no-argument calls compare by bare name such as
        // onStarted; calls with arguments keep them.
        calls.replaceAll(call -> call.replace("()", ""));
        return calls;
    }

    private void offerResult(int result) {
        // Answers the next activity started for a result with the given code and no data, as
        // closing an offer screen would.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, result, null);
    }

    @Test
    public void applovinVideo() throws Exception {
        start();
        // The second request is refused while the first is pending; after idle the three events
        // arrive in order and a new request is accepted.
        assertTrue(ask("requestOffersApplovin"));
        assertFalse(ask("requestOffersApplovin"));
        idle();
        assertEquals(asList("onStarted", "increaseFeqCapApplovin", "onFinish"), ads());
        assertTrue(ask("requestOffersApplovin"));
    }

    @Test
    public void unityVideo() throws Exception {
        start();
        assertTrue(ask("requestOffersUnity"));
        assertFalse(ask("requestOffersUnity"));
        idle();
        // Unlike Applovin, the expected Unity events include no frequency-cap call.
        assertEquals(asList("onStarted", "onFinish"), ads());
    }

    @Test
    public void chartboostAdColonyAndHyprMXVideosRewardAfter2s() throws Exception {
        start();
        assertTrue(ask("requestOffersChartboost"));
        assertTrue(ask("requestOffersAdColony"));
        assertTrue(ask("requestOffersHyprMX"));
        idle();
        offerResult(RESULT_OK);
        // The 2.2 s sleep goes past the two-second delay before the rewards, so they are due by
        // the next idle.
        Thread.sleep(2200);
        idle();
        List<String> ads = ads();
        assertEquals("onStarted", ads.get(0));
        assertTrue(ads.containsAll(asList("increaseFeqCapChartboost", "increaseFeqCapAdColony", "increaseFeqCapHyprMX")));
        assertEquals(3, frequency(ads, "onFinish"));
        // Seven events in all: one onStarted, plus a cap call and an onFinish for each of the
        // three networks (1 + 3 + 3).
        assertEquals(7, ads.size());
        // getAdvertisingID is expected to answer with the Play services advertising id.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(a).getId(), call(a, "getAdvertisingID"));
    }

    @Test
    public void partialViewingsAbort() throws Exception {
        start();
        assertTrue(ask("requestOffersChartboost"));
        assertFalse(ask("requestOffersChartboost"));
        // Three ways to stop early, each expected to end in onAbort: a back press during
        // Chartboost, an AdColony reward flagged unsuccessful, and a cancelled HyprMX screen.
        a.onBackPressed();
        a.listener.onAdColonyV4VCReward(new AdColonyV4VCReward(false));
        assertTrue(ask("requestOffersHyprMX"));
        idle();
        offerResult(RESULT_CANCELED);
        assertEquals(asList("onStarted", "onAbort", "onAbort", "onAbort"), ads());
        // The back press closed the video rather than the activity.
        assertFalse(a.isFinishing());
        assertTrue(ask("requestOffersChartboost"));
    }

    @Test
    public void withoutIdsNothingIsReadyAndHyprMXNeedsTwoCalls() throws Exception {
        // The first launch sets only the HyprMX property id; the second sets no id, and the
        // requests below run against it.
        launch(new Intent(), "getKConfigHyprMXAndroidPropID", "p");
        a = launch(new Intent()).get();
        assertFalse(ask("requestOffersUnity"));
        assertFalse(ask("requestOffersAdColony"));
        assertFalse(ask("requestOffersVungle"));
        assertFalse(ask("requestOffersChartboost"));
        assertFalse(ask("requestOffersHyprMX"));
        idle();
        // No request may start an offer screen while ids are missing.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(ask("requestOffersHyprMX"));
        idle();
        offerResult(RESULT_CANCELED);
        // The expected events are two onError calls, then the onAbort from the cancelled HyprMX
        // screen.
        assertEquals(asList("onError", "onError", "onAbort"), ads());
    }

    @Test
    public void applovinDisplayAd() throws Exception {
        start();
        assertTrue(ask("requestDisplayOffersApplovin"));
        assertFalse(ask("requestDisplayOffersApplovin"));
        idle();
        assertTrue(log(LOG_TAG).containsAll(asList("ads: display ad was displayed", "ads: display ads was hidden")));
        assertTrue(ask("requestDisplayOffersApplovin"));
    }

    @Test
    public void chartboostInterstitialAtLocation() throws Exception {
        start();
        assertTrue(ask("requestDisplayOffersChartboost", "Return_Lobby"));
        assertFalse(ask("requestDisplayOffersChartboost", "Return_Lobby"));
        // An empty location is refused while the Return_Lobby interstitial is pending; after idle,
        // even a null location is accepted.
        assertFalse(ask("requestDisplayOffersChartboost", ""));
        idle();
        assertTrue(ask("requestDisplayOffersChartboost", (Object) null));
    }

    @Test
    public void admobInterstitials() throws Exception {
        start();
        assertTrue(ask("requestDisplayOffersAdmob"));
        assertTrue(ask("requestDisplayOffersAdmobIAP"));
        idle();
        List<String> log = log(LOG_TAG);
        assertTrue(log.containsAll(asList("ads: admob ad closed ", "ads: admobIAP ad closed ")));
        // Each AdMob unit is expected to log a successful load twice during the test.
        assertEquals(2, frequency(log, "ads: admob load successfully "));
        assertEquals(2, frequency(log, "ads: admobIAP load successfully "));
        assertTrue(ask("requestDisplayOffersAdmob"));
    }

    @Test
    public void backKeyClosesTheInterstitialFirst() throws Exception {
        start();
        ask("requestDisplayOffersChartboost", "Time_Bonus_Collected");
        // The first back press goes to the Chartboost interstitial; only the second one finishes
        // the activity.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
