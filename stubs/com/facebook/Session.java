/*
 * Stand-in for Facebook's session (the sign-in service is not here). One local account, set by
 * setAccount, signs in: opening gives a new access token, or fails (CLOSED_LOGIN_FAILED) with no
 * account. The token is cached in the app's shared preferences, so a later session loads it
 * (CREATED_TOKEN_LOADED) and opens without UI. State changes reach the callbacks on the main thread.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Session {

    public interface StatusCallback { void call(Session session, SessionState state, Exception exception); }

    public static class OpenRequest {
        private List<String> permissions = new ArrayList<>();
        private StatusCallback callback;

        /**
         * The activity is not kept, because sign-in here starts no screen, while the real SDK
         * starts its login activity from it.
         */
        public OpenRequest(Activity activity) {}
        public OpenRequest setPermissions(List<String> permissions) { this.permissions = permissions; return this; }
        public OpenRequest setCallback(StatusCallback callback) { this.callback = callback; return this; }
    }

    public static class NewPermissionsRequest {
        private final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) { this.permissions = permissions; }
    }

    /** The stand-in serves one app, so the application id is taken and not kept. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }
        public Builder setApplicationId(String applicationId) { return this; }
        public Session build() { return new Session(context); }
    }

    private static final String TOKEN = "com.facebook.token", STATE = "com.facebook.state", PERMISSIONS = "com.facebook.permissions";
    private static Session active;
    static JSONObject account;
    static List<String> likes;

    private final SharedPreferences cache;
    private final List<StatusCallback> callbacks = new ArrayList<>();
    private SessionState state = SessionState.CREATED;
    private String token;
    private List<String> permissions = new ArrayList<>();

    public Session(Context context) {
        cache = context.getSharedPreferences("com.facebook.TokenCache", Context.MODE_PRIVATE);
        token = cache.getString(TOKEN, null);
        // Any cached token counts as loaded, because no expiry is kept or checked here, while the
        // real SDK drops an expired cached token.
        if (token != null) {
            state = SessionState.CREATED_TOKEN_LOADED;
            permissions.addAll(cache.getStringSet(PERMISSIONS, new HashSet<String>()));
        }
    }

    /** Sets the one local account (none when id is null): its graph fields and the page ids it likes. */
    public static void setAccount(String id, String name, String firstName, String lastName, String... likedPageIds) {
        try {
            account = id == null ? null : new JSONObject().put("id", id).put("name", name)
                    .putOpt("first_name", firstName).putOpt("last_name", lastName);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        likes = Arrays.asList(likedPageIds);
    }

    public static Session getActiveSession() { return active; }
    public static void setActiveSession(Session session) { active = session; }

    /**
     * The caching strategy is ignored, so the restored session keeps the default preferences cache
     * made by the constructor.
     */
    public static Session restoreSession(Context context, TokenCachingStrategy cachingStrategy, StatusCallback callback, Bundle bundle) {
        if (bundle.getString(STATE) == null) {
            return null;
        }
        Session session = new Session(context);
        session.state = SessionState.valueOf(bundle.getString(STATE));
        session.token = bundle.getString(TOKEN);
        session.permissions = new ArrayList<>(bundle.getStringArrayList(PERMISSIONS));
        session.addCallback(callback);
        return session;
    }

    public static void saveSession(Session session, Bundle bundle) {
        bundle.putString(STATE, session.state.name());
        bundle.putString(TOKEN, session.token);
        bundle.putStringArrayList(PERMISSIONS, new ArrayList<>(session.permissions));
    }

    public SessionState getState() { return state; }
    public boolean isOpened() { return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED; }
    public boolean isClosed() { return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED; }
    public String getAccessToken() { return token; }
    public List<String> getPermissions() { return new ArrayList<>(permissions); }

    public void openForRead(OpenRequest request) {
        if (state != SessionState.CREATED && state != SessionState.CREATED_TOKEN_LOADED) {
            throw new UnsupportedOperationException("Session is " + state + ", it cannot be opened");
        }
        addCallback(request.callback);
        if (state == SessionState.CREATED_TOKEN_LOADED) {
            change(SessionState.OPENED, null);
            return;
        }
        permissions = new ArrayList<>(request.permissions);
        change(SessionState.OPENING, null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null) {
                change(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("No account to log in with"));
            } else {
                token = UUID.randomUUID().toString();
                store();
                change(SessionState.OPENED, null);
            }
        });
    }

    /** The account's user grants what is asked, later, as the permission screen would. */
    public void requestNewPublishPermissions(NewPermissionsRequest request) {
        // Nothing checks that the session is open, so the permissions are granted and the state
        // becomes OPENED_TOKEN_UPDATED from any state, while the real SDK throws
        // UnsupportedOperationException for a session that is not open.
        new Handler(Looper.getMainLooper()).post(() -> {
            permissions.addAll(request.permissions);
            store();
            change(SessionState.OPENED_TOKEN_UPDATED, null);
        });
    }

    public void closeAndClearTokenInformation() {
        token = null;
        cache.edit().clear().apply();
        change(SessionState.CLOSED, null);
    }

    public void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(StatusCallback callback) { callbacks.remove(callback); }

    /** Sign-in here shows no screen of its own, so no result is the session's. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { return false; }

    private void store() {
        cache.edit().putString(TOKEN, token).putStringSet(PERMISSIONS, new HashSet<>(permissions)).apply();
    }

    private void change(SessionState newState, Exception exception) {
        state = newState;
        for (StatusCallback callback : new ArrayList<>(callbacks)) {
            new Handler(Looper.getMainLooper()).post(() -> callback.call(this, newState, exception));
        }
    }
}
