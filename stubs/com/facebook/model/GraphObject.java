/* Stand-in for Facebook's graph object: a reply of the graph service. */
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {
    JSONObject getInnerJSONObject();
}
