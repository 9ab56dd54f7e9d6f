/* Stand-in for AdMob's in-app purchase result (skeleton). */
package com.google.android.gms.ads.purchase;

public class InAppPurchaseResult {
}
