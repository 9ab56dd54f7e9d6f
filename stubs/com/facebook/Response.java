/* Stand-in for Facebook's graph response (skeleton). */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
    public Object getError() { return null; }
    public GraphObject getGraphObject() { return null; }
}
