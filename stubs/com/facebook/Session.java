/* Stand-in for Facebook's session (skeleton). */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Session {
    public interface StatusCallback { void call(Session session, SessionState state, Exception exception); }
    public static class OpenRequest {
        public OpenRequest(Activity activity) {}
        public OpenRequest setPermissions(List<String> permissions) { return this; }
        public OpenRequest setCallback(StatusCallback callback) { return this; }
    }
    public static class NewPermissionsRequest {
        public NewPermissionsRequest(Activity activity, List<String> permissions) {}
    }
    public static class Builder {
        public Builder(Context context) {}
        public Builder setApplicationId(String applicationId) { return this; }
        public Session build() { return new Session(null); }
    }
    private static Session active;
    public Session(Context context) {}
    public static Session getActiveSession() { return active; }
    public static void setActiveSession(Session session) { active = session; }
    public static Session restoreSession(Context context, TokenCachingStrategy cachingStrategy, StatusCallback callback, Bundle bundle) { return null; }
    public static void saveSession(Session session, Bundle bundle) {}
    public SessionState getState() { return SessionState.CREATED; }
    public boolean isOpened() { return false; }
    public boolean isClosed() { return false; }
    public String getAccessToken() { return null; }
    public List<String> getPermissions() { return new ArrayList<>(); }
    public void openForRead(OpenRequest request) {}
    public void requestNewPublishPermissions(NewPermissionsRequest request) {}
    public void closeAndClearTokenInformation() {}
    public void addCallback(StatusCallback callback) {}
    public void removeCallback(StatusCallback callback) {}
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { return false; }
}
