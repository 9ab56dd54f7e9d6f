/* Stand-in for HyprMX's presentation (skeleton). */
package com.hyprmx.android.sdk;

import android.app.Activity;

import com.hyprmx.android.sdk.utility.OfferHolder;

public class HyprMXPresentation {
    public void prepare(OfferHolder.OnOffersAvailableResponseReceivedListener listener) {}
    public void show(Activity activity) {}
}
