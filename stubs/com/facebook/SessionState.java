/* Stand-in for Facebook's session states. */
package com.facebook;

public enum SessionState { CREATED, CREATED_TOKEN_LOADED, OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED }
