/* Stand-in for Facebook's graph user: the "me" reply. */
package com.facebook.model;

public interface GraphUser extends GraphObject {
    String getId();
    String getName();
    String getFirstName();
    String getLastName();
}
