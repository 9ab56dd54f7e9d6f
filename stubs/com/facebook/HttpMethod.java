/* Stand-in for Facebook's request methods. */
package com.facebook;

public enum HttpMethod { GET, POST, DELETE }
