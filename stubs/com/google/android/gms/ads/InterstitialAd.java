/* Stand-in for AdMob's interstitial (skeleton). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;

public class InterstitialAd {
    private String adUnitId;
    public InterstitialAd(Context context) {}
    public void setAdUnitId(String id) { adUnitId = id; }
    public String getAdUnitId() { return adUnitId; }
    public void loadAd(AdRequest request) {}
    public void setAdListener(AdListener listener) {}
    public void setPlayStorePurchaseParams(PlayStorePurchaseListener listener, String publicKey) {}
    public void show() {}
}
