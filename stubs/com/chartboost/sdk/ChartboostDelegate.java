/* Stand-in for Chartboost's delegate (skeleton). */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public abstract class ChartboostDelegate {
    public void didCompleteRewardedVideo(String location, int reward) {}
    public void didCloseRewardedVideo(String location) {}
    public void didDisplayRewardedVideo(String location) {}
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
}
