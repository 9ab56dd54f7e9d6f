package com.drasano.vegasroyale.GooglePlayBilling;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.purchase.InAppPurchaseResult;

import java.util.ArrayList;

// skeleton
public class IAPGooglePlay {
    private static IAPGooglePlay instance;
    public static IAPGooglePlay getInstance(Activity activity) { instance = new IAPGooglePlay(); return instance; }
    public static IAPGooglePlay getInstance() { return instance; }
    public void getProductList(ArrayList<String> skus) {}
    public void doBuyProduct(String sku) {}
    public void adPurchaseFinished(InAppPurchaseResult result) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
