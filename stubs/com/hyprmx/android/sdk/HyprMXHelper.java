/*
 * Stand-in for the HyprMX ad service's helper: made with the app's ids, it lets presentations
 * find offers; the offer screen's result is reported to the listener (completed for RESULT_OK,
 * cancelled otherwise). The offer screen is an activity of its own, so the host's back key and
 * create need nothing from it, and rewards are never left pending.
 */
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

    static final int OFFER_REQUEST = 0x4859;
    private static HyprMXHelper instance;
    Offer shownOffer;

    public static HyprMXHelper getInstance(Activity activity, String distributorId, String propertyId, String userId) {
        instance = new HyprMXHelper();
        return instance;
    }

    public static HyprMXHelper getInstance() {
        return instance;
    }

    public void deliverPendingRewards(Activity activity) {
    }

    public static void handleOnCreate(Activity activity, Bundle savedInstanceState) {
    }

    public static void handleOnBackPressed() {
    }

    public static void processActivityResult(Activity activity, int requestCode, int resultCode, Intent data, HyprMXListener listener) {
        if (requestCode != OFFER_REQUEST || instance == null || instance.shownOffer == null) {
            return;
        }
        Offer offer = instance.shownOffer;
        instance.shownOffer = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onOfferCompleted(offer);
        } else {
            listener.onOfferCancelled(offer);
        }
    }
}
