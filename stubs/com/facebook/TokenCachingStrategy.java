/* Stand-in for Facebook's token cache strategy; the game passes none, so Session's default cache is used. */
package com.facebook;

public class TokenCachingStrategy {
}
