/*
 * Stand-in for Geniee's (nend) interstitial ad service: load makes an ad ready, and show shows a
 * ready ad once and answers whether it did.
 */
package jp.co.geniee.gnadsdk.interstitial;

import android.app.Activity;
import android.util.Log;

public class GNInterstitial {

    private final int appId;
    private boolean ready;

    public GNInterstitial(Activity activity, int appId) {
        this.appId = appId;
    }

    public void load(Activity activity) {
        ready = true;
    }

    public boolean show(Activity activity) {
        boolean shown = ready;
        ready = false;
        Log.i("GNInterstitial", "app " + appId + (shown ? " shown" : " no ad"));
        return shown;
    }
}
