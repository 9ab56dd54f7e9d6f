/*
 * Stand-in for HyprMX's presentation: prepare answers a moment later, with an offer once the
 * helper exists (none before); show starts the offer screen for a result.
 */
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;

public class HyprMXPresentation {

    private Offer offer;

    public void prepare(final OfferHolder.OnOffersAvailableResponseReceivedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (HyprMXHelper.getInstance() == null) {
                    listener.onNoOffersAvailable(new OffersAvailableResponse());
                } else {
                    offer = new Offer();
                    listener.onOffersAvailable(new OffersAvailableResponse());
                }
            }
        });
    }

    public void show(Activity activity) {
        if (offer == null) {
            return;
        }
        HyprMXHelper.getInstance().shownOffer = offer;
        offer = null;
        activity.startActivityForResult(new Intent("com.hyprmx.android.sdk.OFFER"), HyprMXHelper.OFFER_REQUEST);
    }
}
