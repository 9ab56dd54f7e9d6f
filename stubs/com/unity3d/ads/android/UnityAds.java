/*
 * Stand-in for the Unity Ads service: init fetches a video, ready a moment later; a show plays
 * it (consumed), ends it fully watched (no reward item) a moment later, then fetches the next.
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean ready;
    private static boolean showing;

    public static void init(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        ready = false;
        showing = false;
        fetch();
    }

    /* Every zone is served by the one video fetched. */
    public static boolean setZone(String zoneId) {
        return true;
    }

    public static boolean canShow() {
        return listener != null && !showing;
    }

    public static boolean canShowAds() {
        return ready;
    }

    public static boolean show() {
        if (!ready || showing) {
            return false;
        }
        ready = false;
        showing = true;
        final IUnityAdsListener viewer = listener;
        viewer.onShow();
        viewer.onVideoStarted();
        handler.post(new Runnable() {
            @Override
            public void run() {
                showing = false;
                viewer.onVideoCompleted(null, false);
                viewer.onHide();
                fetch();
            }
        });
        return true;
    }

    private static void fetch() {
        final IUnityAdsListener fetcher = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fetcher == listener) {
                    ready = true;
                    listener.onFetchCompleted();
                }
            }
        });
    }
}
