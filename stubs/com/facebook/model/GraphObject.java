/* Stand-in for Facebook's graph object (skeleton). */
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {
    JSONObject getInnerJSONObject();
}
