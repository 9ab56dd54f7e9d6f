/* Stand-in for Chartboost's delegate: what a rewarded video did, told to the app. */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
    public void didCompleteRewardedVideo(String location, int reward) {}
    public void didCloseRewardedVideo(String location) {}
    public void didDisplayRewardedVideo(String location) {}
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
}
