package com.drasano.vegasroyale.iap;

/** Tells the game's native code what the store answered. */
public class JavaIAP2CppJni {

    public static native void onProductInfo(String sku, String price);

    public static native void onPurchaseCompleted(String sku);

    public static native void onPurchaseFailed(String sku);
}
