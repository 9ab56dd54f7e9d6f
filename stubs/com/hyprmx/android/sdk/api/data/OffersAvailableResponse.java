/* Stand-in for HyprMX's answer to a prepare. */
package com.hyprmx.android.sdk.api.data;

public class OffersAvailableResponse {
}
