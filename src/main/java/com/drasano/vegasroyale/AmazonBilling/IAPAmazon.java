package com.drasano.vegasroyale.AmazonBilling;

import android.app.Activity;

import com.google.android.gms.ads.purchase.InAppPurchaseResult;

import java.util.ArrayList;

// skeleton
public class IAPAmazon {
    private static IAPAmazon instance;
    public static IAPAmazon getInstance(Activity activity) { instance = new IAPAmazon(); return instance; }
    public static IAPAmazon getInstance() { return instance; }
    public void getProductList(ArrayList<String> skus) {}
    public void doBuyProduct(String sku) {}
    public void adPurchaseFinished(InAppPurchaseResult result) {}
    public void onResume() {}
    public void onPause() {}
}
