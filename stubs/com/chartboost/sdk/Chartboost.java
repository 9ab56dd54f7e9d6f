/*
 * Stand-in for the Chartboost ad service: caching a location makes its ad ready a moment later
 * (it fails without an app id), showing a ready ad puts it on screen, and the back key closes
 * the ad on screen. A rewarded video on screen ends, fully watched, a moment after it shows.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> rewardedVideos = new HashSet<String>();
    private static final Set<String> interstitials = new HashSet<String>();
    private static String appId;
    private static ChartboostDelegate delegate;
    private static String shownLocation;
    private static boolean shownVideo;
    private static int shows;

    public static void startWithAppId(Activity activity, String id, String appSignature) {
        appId = id;
        rewardedVideos.clear();
        interstitials.clear();
        shownLocation = null;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /* The lifecycle hooks: the stand-in has no views or sessions of its own to follow them. */
    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /** Closes the ad on screen, if any (a rewarded video then ends unwatched), and answers whether it did. */
    public static boolean onBackPressed() {
        String location = shownLocation;
        if (location == null) {
            return false;
        }
        shownLocation = null;
        if (shownVideo) {
            delegate.didCloseRewardedVideo(location);
        }
        return true;
    }

    public static void cacheRewardedVideo(String location) {
        cache(location, rewardedVideos);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(final String location) {
        if (!rewardedVideos.remove(location)) {
            return;
        }
        final int show = show(location, true);
        delegate.didDisplayRewardedVideo(location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shows == show && shownLocation != null) {
                    shownLocation = null;
                    delegate.didCompleteRewardedVideo(location, 1);
                }
            }
        });
    }

    public static void cacheInterstitial(String location) {
        cache(location, interstitials);
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        if (interstitials.remove(location)) {
            show(location, false);
        }
    }

    private static void cache(final String location, final Set<String> ads) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (appId != null && !appId.isEmpty()) {
                    ads.add(location);
                } else if (ads == rewardedVideos) {
                    delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.INTERNAL);
                }
            }
        });
    }

    private static int show(String location, boolean video) {
        shownLocation = location;
        shownVideo = video;
        return ++shows;
    }
}
