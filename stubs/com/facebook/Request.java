/*
 * Stand-in for Facebook's graph request (the graph service is not here): answers, from the local
 * account of Session, "me" with the asked fields and "me/likes/<page id>" (the page, if liked, in
 * "data"); an error with no open session, no account or another path.
 */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {

    public interface Callback { void onCompleted(Response response); }

    public interface GraphUserCallback { void onCompleted(GraphUser user, Response response); }

    private static final String LIKES = "me/likes/";
    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    final Callback callback;

    /**
     * The httpMethod is ignored and every request is answered alike, while the real SDK sends each
     * request with the method it was given.
     */
    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, "me", null, HttpMethod.GET,
                response -> callback.onCompleted((GraphUser) response.getGraphObject(), response));
    }

    public Bundle getParameters() { return parameters; }

    /**
     * The answer is built at once on the calling thread and only its callback waits for the main
     * thread, while the real SDK sends requests on a background thread.
     */
    public RequestAsyncTask executeAsync() { return executeBatchAsync(this); }

    public static RequestAsyncTask executeBatchAsync(Request... requests) { return new RequestAsyncTask(requests).execute(); }

    /** What the service answers now. */
    Response answer() {
        if (session == null || !session.isOpened() || Session.account == null) {
            return new Response(null, "No open session");
        }
        try {
            JSONObject reply = new JSONObject();
            if (graphPath.equals("me")) {
                for (String field : parameters.getString("fields", "id,name").split(",")) {
                    reply.putOpt(field, Session.account.opt(field));
                }
            } else if (graphPath.startsWith(LIKES)) {
                String page = graphPath.substring(LIKES.length());
                JSONArray data = new JSONArray();
                if (Session.likes.contains(page)) {
                    data.put(new JSONObject().put("id", page));
                }
                reply.put("data", data);
            } else {
                return new Response(null, "Unknown path " + graphPath);
            }
            return new Response(reply, null);
        } catch (JSONException e) {
            return new Response(null, e.toString());
        }
    }
}
