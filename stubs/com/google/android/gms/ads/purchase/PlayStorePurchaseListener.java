/* Stand-in for AdMob's purchase listener. */
package com.google.android.gms.ads.purchase;

public interface PlayStorePurchaseListener {
    boolean isValidPurchase(String sku);
    void onInAppPurchaseFinished(InAppPurchaseResult result);
}
