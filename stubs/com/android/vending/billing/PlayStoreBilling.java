/*
 * Stand-in for the Play Store's billing service (Play billing v3), the binder a bind to
 * "com.android.vending.billing.InAppBillingService.BIND" reaches. Its catalogue is what the caller
 * side adds. A buy intent opens the purchase screen; screen() answers what that screen ends with:
 * unpaid (RESULT_CANCELED, USER_CANCELED) unless markPaid was called for the sku, once per purchase.
 * A bought product stays owned until consumed.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation.ActivityResult;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreBilling extends IInAppBillingService.Stub {

    private final Context context;
    private final Map<String, String[]> catalogue = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Map<String, String> owned = new HashMap<>();
    private String buying;
    private String payload;
    private int orders;

    public PlayStoreBilling(Context context) {
        this.context = context;
    }

    public void addProduct(String sku, String title, String price) {
        catalogue.put(sku, new String[] { title, price });
    }

    /** Test only: the user pays for the next purchase of this sku. */
    public void markPaid(String sku) {
        paid.add(sku);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            String[] product = catalogue.get(sku);
            if (product != null) {
                details.add(json("productId", sku, "type", type, "title", product[0], "price", product[1]));
            }
        }
        Bundle answer = response(0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (!catalogue.containsKey(sku)) {
            return response(4);
        }
        if (owned.containsValue(sku)) {
            return response(7);
        }
        buying = sku;
        payload = developerPayload;
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
        Bundle answer = response(0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** What the purchase screen of the last buy intent ends with. */
    public ActivityResult screen() {
        String sku = buying;
        buying = null;
        if (sku == null || !paid.remove(sku)) {
            return new ActivityResult(Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        }
        String token = context.getPackageName() + ".token." + (++orders);
        owned.put(token, sku);
        String purchase = json("orderId", "GPA." + orders, "packageName", context.getPackageName(), "productId", sku,
                "purchaseState", 0, "developerPayload", payload, "purchaseToken", token);
        return new ActivityResult(Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase));
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }

    private static Bundle response(int code) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        return answer;
    }

    private static String json(Object... pairs) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
