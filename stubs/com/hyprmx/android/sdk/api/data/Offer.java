/* Stand-in for a HyprMX offer. */
package com.hyprmx.android.sdk.api.data;

public class Offer {
}
