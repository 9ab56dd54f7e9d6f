/* Stand-in for AdMob's ad listener: what an interstitial did, told to the app. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdLoaded() {}
}
