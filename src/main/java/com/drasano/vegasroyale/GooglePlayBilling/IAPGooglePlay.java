/*
 * Sells the game's products through the Play Store's billing service and reports each outcome to
 * native code. The binding made when an instance is built sets mService only once the service says
 * billing v3 is supported for in-app items, and both product queries and purchases depend on it. A
 * purchase starts in doBuyProduct, which opens the store's screen and remembers the sku. It ends
 * in onActivityResult, which something must forward here; that method consumes the bought item and
 * reports it. An ad purchase takes the same consume step through adPurchaseFinished, and each
 * report to the game is queued onto the GL view's thread.
 */
package com.drasano.vegasroyale.GooglePlayBilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.drasano.vegasroyale.iap.JavaIAP2CppJni;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

/**
 * The game's store on Google Play, through Play billing v3: the Play Store's billing service is
 * bound when the activity is created, and what it answers reaches the game through JavaIAP2CppJni.
 */
public class IAPGooglePlay {

    private static final String LOG_TAG = "IAPGooglePlay";
    /**
     * The billing API version passed to every service call; isBillingSupported must accept it
     * before mService is set.
     */
    private static final int API_VERSION = 3;
    /**
     * Only one-time in-app items are queried, bought and consumed.
     */
    private static final String ITEM_TYPE = "inapp";
    // The request code of the purchase screen, which onActivityResult tells from the others.
    private static final int BUY_REQUEST_CODE = 10001;

    /**
     * Replaced by each getInstance(Activity) call; the no-argument getter returns the latest
     * instance, or null before the first.
     */
    private static IAPGooglePlay instance;

    private final Activity mActivity;
    /**
     * Null until the bound service connects and reports billing v3 support, and null again after
     * it disconnects.
     */
    private IInAppBillingService mService;
    /**
     * The sku whose purchase screen is open; only one is tracked, so a second doBuyProduct before
     * the result overwrites it.
     */
    private String mBuyingSku;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IInAppBillingService service = IInAppBillingService.Stub.asInterface(binder);
            try {
                // A code of 0 means supported. Any other code, a null interface or a thrown
                // exception leaves mService null.
                if (service != null && service.isBillingSupported(API_VERSION, mActivity.getPackageName(), ITEM_TYPE) == 0) {
                    mService = service;
                    Log.v(LOG_TAG, "billing service is connected");
                    return;
                }
            } catch (Exception e) {
                Log.w(LOG_TAG, "isBillingSupported " + e);
            }
            Log.w(LOG_TAG, "billing v3 is not available");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            Log.v(LOG_TAG, "billing service is disconnected");
        }
    };

    private IAPGooglePlay(Activity activity) {
        mActivity = activity;
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The explicit package keeps the bind to the Play Store's own billing service.
        intent.setPackage("com.android.vending");
        // When binding fails, mService stays null for this instance, so product queries return
        // early and purchases report failure.
        if (!activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
            Log.w(LOG_TAG, "billing service is not found");
        }
    }

    /**
     * Each call builds a new instance and binds again; the activity is kept for its package name
     * and for starting purchase screens.
     */
    public static IAPGooglePlay getInstance(Activity activity) {
        instance = new IAPGooglePlay(activity);
        return instance;
    }

    public static IAPGooglePlay getInstance() {
        return instance;
    }

    /** Tells the game the sku and price of each product the store knows; the others are left out. */
    public void getProductList(ArrayList<String> skus) {
        if (mService == null) {
            Log.w(LOG_TAG, "getProductList: billing service is not connected");
            return;
        }
        try {
            Bundle query = new Bundle();
            query.putStringArrayList("ITEM_ID_LIST", skus);
            // A synchronous call. The answer carries RESPONSE_CODE, 0 on success, and DETAILS_LIST
            // with one JSON string per sku the store knows.
            Bundle answer = mService.getSkuDetails(API_VERSION, mActivity.getPackageName(), ITEM_TYPE, query);
            int response = answer.getInt("RESPONSE_CODE");
            if (response != 0) {
                Log.w(LOG_TAG, "getSkuDetails failed: " + response);
                return;
            }
            // One queued onProductInfo per details string, so asking for three skus of which two
            // are known gives two calls. A JSON error stops the loop, and products before it stay
            // queued.
            for (String details : answer.getStringArrayList("DETAILS_LIST")) {
                JSONObject product = new JSONObject(details);
                final String sku = product.getString("productId");
                final String price = product.getString("price");
                Log.d(LOG_TAG, "product " + sku + " " + price);
                // queueEvent runs the native call on the GL view's render thread rather than on
                // this one.
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        JavaIAP2CppJni.onProductInfo(sku, price);
                    }
                });
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "getProductList " + e);
        }
    }

    /** Opens the store's purchase screen; its result comes back through onActivityResult. */
    public void doBuyProduct(String sku) {
        try {
            // If mService is null this throws, and the catch below reports the sku as failed.
            Bundle answer = mService.getBuyIntent(API_VERSION, mActivity.getPackageName(), sku, ITEM_TYPE, "");
            int response = answer.getInt("RESPONSE_CODE");
            if (response != 0) {
                Log.w(LOG_TAG, "getBuyIntent " + sku + " failed: " + response);
                purchaseFinished(sku, false);
                return;
            }
            // Set only after the store accepted the request, so a failed getBuyIntent never leaves
            // a sku pending.
            mBuyingSku = sku;
            PendingIntent buyIntent = answer.getParcelable("BUY_INTENT");
            // The result comes back through onActivityResult with BUY_REQUEST_CODE; the three
            // zeros are the fill-in flag mask, the flag values and the extra flags.
            mActivity.startIntentSenderForResult(buyIntent.getIntentSender(), BUY_REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            Log.w(LOG_TAG, "doBuyProduct " + sku + " " + e);
            purchaseFinished(sku, false);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other screens are ignored, so every activity result can be forwarded here.
        if (requestCode != BUY_REQUEST_CODE) {
            return;
        }
        String sku = mBuyingSku;
        // Cleared before reporting; a result that arrives with no sku pending is reported with a
        // null sku.
        mBuyingSku = null;
        purchaseFinished(sku, consume(resultCode, data));
    }

    /** The purchase an AdMob IAP ad made through the Play Store: consumed, then finished. */
    public void adPurchaseFinished(InAppPurchaseResult result) {
        // Consumed first, so the report reflects whether the item was really consumed; the ad's
        // purchase is finished either way.
        boolean bought = consume(result.getResultCode(), result.getPurchaseData());
        result.finishPurchase();
        purchaseFinished(result.getProductId(), bought);
    }

    /** Consumes the product of a purchase screen's result; true when it was bought. */
    private boolean consume(int resultCode, Intent data) {
        if (data == null) {
            Log.w(LOG_TAG, "purchase result has no data");
            return false;
        }
        // A missing RESPONSE_CODE extra counts as 0, so a RESULT_OK without it goes on to the
        // purchase data.
        int response = data.getIntExtra("RESPONSE_CODE", 0);
        if (resultCode != Activity.RESULT_OK || response != 0) {
            Log.w(LOG_TAG, "purchase not made: result " + resultCode + ", response " + response);
            return false;
        }
        try {
            JSONObject purchase = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
            // 0 is the purchased state; any other state is reported as not bought, without
            // consuming.
            if (purchase.getInt("purchaseState") != 0) {
                Log.w(LOG_TAG, "purchase state " + purchase.getInt("purchaseState"));
                return false;
            }
            // Consuming lets the same item be bought again. Only a code of 0 counts as bought, so
            // an item that was paid for but not consumed is reported as failed.
            response = mService.consumePurchase(API_VERSION, mActivity.getPackageName(), purchase.getString("purchaseToken"));
            Log.d(LOG_TAG, "consumePurchase " + purchase.getString("productId") + ": " + response);
            return response == 0;
        } catch (Exception e) {
            // Malformed purchase data, or a null mService at the consume call, ends here as not
            // bought.
            Log.w(LOG_TAG, "purchase data " + e);
            return false;
        }
    }

    private void purchaseFinished(final String sku, final boolean bought) {
        // Both outcomes go through one queued runnable.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                if (bought) {
                    JavaIAP2CppJni.onPurchaseCompleted(sku);
                } else {
                    JavaIAP2CppJni.onPurchaseFailed(sku);
                }
            }
        });
    }
}
