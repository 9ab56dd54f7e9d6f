/*
 * Stand-in for AdMob's in-app purchase result: the product an IAP ad sold and what its Play Store
 * purchase screen ended with (result code and data). finishPurchase, which the app calls once it has
 * handled the purchase, is logged under the tag "AdMob".
 */
package com.google.android.gms.ads.purchase;

import android.content.Intent;
import android.util.Log;

public class InAppPurchaseResult {

    private final String productId;
    private final int resultCode;
    private final Intent purchaseData;

    public InAppPurchaseResult(String productId, int resultCode, Intent purchaseData) {
        this.productId = productId;
        this.resultCode = resultCode;
        this.purchaseData = purchaseData;
    }

    public String getProductId() {
        return productId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getPurchaseData() {
        return purchaseData;
    }

    public void finishPurchase() {
        Log.i("AdMob", "finishPurchase(" + productId + ")");
    }
}
