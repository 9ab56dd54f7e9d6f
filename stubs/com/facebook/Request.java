/* Stand-in for Facebook's graph request (skeleton). */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

public class Request {
    public interface Callback { void onCompleted(Response response); }
    public interface GraphUserCallback { void onCompleted(GraphUser user, Response response); }
    private final Bundle parameters = new Bundle();
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {}
    public static Request newMeRequest(Session session, GraphUserCallback callback) { return new Request(session, "me", null, HttpMethod.GET, null); }
    public Bundle getParameters() { return parameters; }
    public RequestAsyncTask executeAsync() { return null; }
    public static RequestAsyncTask executeBatchAsync(Request... requests) { return null; }
}
