/* Stand-in for Facebook's graph response: the reply as a graph object, or an error. */
package com.facebook;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONObject;

public class Response {

    private final Reply reply;
    private final FacebookRequestError error;

    Response(JSONObject json, String error) {
        this.reply = json == null ? null : new Reply(json);
        this.error = error == null ? null : new FacebookRequestError(error);
    }

    public FacebookRequestError getError() { return error; }

    public GraphObject getGraphObject() { return reply; }

    /**
     * Every reply here is already a GraphUser, whereas Facebook's SDK returns a GraphObject proxy
     * that its cast method turns into one.
     */
    private static class Reply implements GraphUser {
        private final JSONObject json;

        Reply(JSONObject json) { this.json = json; }
        public JSONObject getInnerJSONObject() { return json; }
        public String getId() { return json.optString("id", null); }
        public String getName() { return json.optString("name", null); }
        public String getFirstName() { return json.optString("first_name", null); }
        public String getLastName() { return json.optString("last_name", null); }
    }
}
