/*
 * Stand-in for AppLovin's display ad: the dialog made loads an ad, ready a moment later; a show
 * displays the ready one (consumed), hides it a moment later and loads the next.
 */
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd implements AppLovinInterstitialAdDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAdDisplayListener listener;
    private AppLovinAd ad;

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Activity activity) {
        AppLovinInterstitialAd dialog = new AppLovinInterstitialAd();
        dialog.load();
        return dialog;
    }

    @Override
    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        listener = displayListener;
    }

    @Override
    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    @Override
    public void show() {
        final AppLovinAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        listener.adDisplayed(shown);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.adHidden(shown);
                load();
            }
        });
    }

    private void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ad = new AppLovinAd();
            }
        });
    }
}
