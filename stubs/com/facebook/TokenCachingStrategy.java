/* Stand-in for Facebook's token cache (skeleton). */
package com.facebook;

public class TokenCachingStrategy {
}
