/*
 * Stand-in for AdMob's interstitial: loadAd makes an ad loaded a moment later (onAdLoaded); show
 * displays the loaded one (consumed) and the user closes it a moment later (onAdClosed). An IAP ad
 * (one with a purchase listener) offers the product a test gave with offer: before the close the user
 * taps buy, and when the listener's isValidPurchase accepts the sku it gets the purchase result.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;

public class InterstitialAd {

    private static InAppPurchaseResult offered;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private PlayStorePurchaseListener purchaseListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Test only: the next IAP ad shown offers this product, bought with what its purchase screen ended with. */
    public static void offer(InAppPurchaseResult result) {
        offered = result;
    }

    public void setPlayStorePurchaseParams(PlayStorePurchaseListener listener, String publicKey) {
        purchaseListener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final InAppPurchaseResult purchase = purchaseListener != null ? offered : null;
        if (purchase != null) {
            offered = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (purchase != null && purchaseListener.isValidPurchase(purchase.getProductId())) {
                    purchaseListener.onInAppPurchaseFinished(purchase);
                }
                adListener.onAdClosed();
            }
        });
    }
}
