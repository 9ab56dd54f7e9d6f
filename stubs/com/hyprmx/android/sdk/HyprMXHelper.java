/* Stand-in for the HyprMX ad service (skeleton). */
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hyprmx.android.sdk.api.data.Offer;

public class HyprMXHelper {
    public interface HyprMXListener {
        void onNoContentAvailable();
        void onOfferCancelled(Offer offer);
        void onUserOptedOut();
        void onOfferCompleted(Offer offer);
    }
    private static HyprMXHelper instance;
    public static HyprMXHelper getInstance(Activity activity, String distributorId, String propertyId, String userId) {
        instance = new HyprMXHelper();
        return instance;
    }
    public static HyprMXHelper getInstance() { return instance; }
    public void deliverPendingRewards(Activity activity) {}
    public static void handleOnCreate(Activity activity, Bundle savedInstanceState) {}
    public static void handleOnBackPressed() {}
    public static void processActivityResult(Activity activity, int requestCode, int resultCode, Intent data, HyprMXListener listener) {}
}
