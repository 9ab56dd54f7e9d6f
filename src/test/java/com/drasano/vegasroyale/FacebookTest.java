/*
 * Tests of the activity's Facebook bridge against a stub Session. setUp clears the active session
 * and installs a default account before each test. loggedIn launches the activity with optional
 * config pairs, then calls onLogin and flushes the looper. told checks the "vegasroyale" log for
 * one exact JavaFacebook2CppJni call. onLogin acts as a toggle: it logs in when logged out and
 * logs out when logged in. Several tests use this to cut off a request that is still queued.
 */
package com.drasano.vegasroyale;

import static com.drasano.vegasroyale.TestDevice.call;
import static com.drasano.vegasroyale.TestDevice.idle;
import static com.drasano.vegasroyale.TestDevice.launch;
import static com.drasano.vegasroyale.TestDevice.log;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    /**
     * The trailing dot makes told("x") match the logged message "JavaFacebook2CppJni.x".
     */
    private static final String FB = "JavaFacebook2CppJni.";

    @Before
    public void setUp() {
        Session.setActiveSession(null);
        // The fifth value is checked against the configured fan page ID in checksPageLikes: "42"
        // matches that test's config, "7" does not.
        Session.setAccount("1001", "Jane Doe", "Jane", null, "42");
    }

    private static VegasroyaleMainActivity loggedIn(String... config) throws Exception {
        VegasroyaleMainActivity a = launch(new Intent(), config).get();
        call(a, "onLogin");
        idle();
        return a;
    }

    /**
     * Matches the whole message, not a prefix, so the arguments must be exact.
     */
    private static boolean told(String call) {
        return log("vegasroyale").contains(FB + call);
    }

    @Test
    public void logsIn() throws Exception {
        VegasroyaleMainActivity a = loggedIn();
        String token = (String) call(a, "getAccessToken");
        assertNotNull(token);
        // A login must report both the loading step and completion carrying the same token the
        // activity returns.
        assertTrue(told("fbLoginLoading()") && told("fbLoginCompleted(" + token + ")"));
        assertEquals(true, call(a, "isLogin"));
        // The stub account has a null last name, which string concatenation prints as "null".
        assertEquals("1001 Jane Doe Jane null", call(a, "getFacebookID") + " " + call(a, "getFacebookUserName")
                + " " + call(a, "getFacebookFirstName") + " " + call(a, "getFacebookLastName"));
    }

    @Test
    public void failedLoginLeavesAFreshSession() throws Exception {
        // With no account ID the login fails: the session stays CREATED and loading is never
        // reported, yet a later onLogin on the same activity still succeeds.
        Session.setAccount(null, null, null, null);
        VegasroyaleMainActivity a = loggedIn();
        assertEquals(SessionState.CREATED, Session.getActiveSession().getState());
        assertFalse(told("fbLoginLoading()"));
        Session.setAccount("1001", "Jane Doe", "Jane", "Doe");
        call(a, "onLogin");
        idle();
        assertEquals(true, call(a, "isLogin"));
    }

    @Test
    public void logsOut() throws Exception {
        VegasroyaleMainActivity a = loggedIn();
        Session old = Session.getActiveSession();
        // A second onLogin while logged in logs out: the old session is closed with its token
        // gone, completion is reported with no token, and a fresh CREATED session replaces it.
        call(a, "onLogin");
        idle();
        assertTrue(old.isClosed() && told("fbLoginCompleted()"));
        assertNull(old.getAccessToken());
        assertEquals(SessionState.CREATED, Session.getActiveSession().getState());
        assertNull(call(a, "getAccessToken"));
    }

    @Test
    public void nextLaunchOpensTheCachedOrSavedSession() throws Exception {
        String token = (String) call(loggedIn(), "getAccessToken");
        // Clearing the active session makes the next launch reopen the login without onLogin; the
        // later launch from the saved bundle must restore the same token.
        Session.setActiveSession(null);
        ActivityController<VegasroyaleMainActivity> c = launch(new Intent());
        idle();
        assertTrue(told("fbLoginCompleted(" + token + ")"));
        Bundle saved = new Bundle();
        c.saveInstanceState(saved);
        Session.setActiveSession(null);
        VegasroyaleMainActivity a = Robolectric.buildActivity(VegasroyaleMainActivity.class).setup(saved).get();
        idle();
        assertEquals(token, call(a, "getAccessToken"));
        // Only the first, explicit login reported loading; neither reopen did.
        assertEquals(1, log("vegasroyale").stream().filter(m -> m.startsWith(FB + "fbLoginLoading")).count());
    }

    @Test
    public void updatesUserInfoUnlessLoggedOutMeanwhile() throws Exception {
        VegasroyaleMainActivity a = loggedIn();
        call(a, "updateUserinfo");
        idle();
        assertTrue(told("updateUserName(Jane Doe)") && told("updateFirstName(Jane)")
                && told("updateLastName()") && told("updateUserID(1001)"));
        // The second update is queued, then onLogin logs out before the looper runs, so its result
        // is dropped and updateUserName stays at one.
        call(a, "updateUserinfo");
        call(a, "onLogin");
        idle();
        assertEquals(1, log("vegasroyale").stream().filter(m -> m.startsWith(FB + "updateUserName")).count());
    }

    @Test
    public void requestsPublishActionsOnceWhenConfigured() throws Exception {
        // With publish actions configured false, requestPermissions changes nothing on the
        // session.
        VegasroyaleMainActivity a = loggedIn("getKConfigRequestPublishActions", "false");
        List<SessionState> states = new ArrayList<>();
        Session.getActiveSession().addCallback((s, state, e) -> states.add(state));
        call(a, "requestPermissions");
        idle();
        assertTrue(states.isEmpty());
        // The property is set directly because the config is read from system properties; launch
        // clears it later since this name was among its configured ones.
        System.setProperty("getKConfigRequestPublishActions", "true");
        call(a, "requestPermissions");
        idle();
        call(a, "requestPermissions");
        idle();
        // Two requests give one token update, so a permission already granted is not asked for
        // again.
        assertEquals(List.of(SessionState.OPENED_TOKEN_UPDATED), states);
        assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
    }

    @Test
    public void invitesFriends() throws Exception {
        VegasroyaleMainActivity a = loggedIn();
        call(a, "sendAppRequest");
        idle();
        assertTrue(told("fbInviteFriendCompleted()"));
        // Logging out before the queued invite runs turns it into fbInviteFriendFailed.
        call(a, "sendAppRequest");
        call(a, "onLogin");
        idle();
        assertTrue(told("fbInviteFriendFailed()"));
    }

    @Test
    public void checksPageLikes() throws Exception {
        // The config name keeps its lowercase k; the page ID "42" matches the account from setUp.
        VegasroyaleMainActivity a = loggedIn("getkConfigFBFanPageID", "42");
        call(a, "checkPageLikes");
        idle();
        assertTrue(told("fbCheckPageLikesCompleted()"));
        Session.setAccount("1001", "Jane Doe", "Jane", "Doe", "7");
        call(a, "checkPageLikes");
        idle();
        assertTrue(told("fbCheckPageLikesFailed()"));
    }

    @Test
    public void logsAppEvents() throws Exception {
        VegasroyaleMainActivity a = launch(new Intent()).get();
        HashMap<String, String> params = new HashMap<>();
        params.put("bet", "100");
        // The String map is passed as event parameters and must reach the logger as a Bundle.
        call(a, "fbLogEvent", "spin", params);
        assertTrue(log("AppEventsLogger").get(0).startsWith("activateApp 000000000000000"));
        assertTrue(log("AppEventsLogger").contains("logEvent spin Bundle[{bet=100}]"));
    }
}
