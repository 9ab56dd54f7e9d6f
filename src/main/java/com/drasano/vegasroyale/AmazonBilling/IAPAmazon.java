package com.drasano.vegasroyale.AmazonBilling;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.drasano.vegasroyale.iap.JavaIAP2CppJni;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;

import java.util.ArrayList;
import java.util.HashSet;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game's store on Amazon, through Amazon's In-App Purchasing: the listener is registered when
 * the activity is created, and what the PurchasingService answers reaches the game through
 * JavaIAP2CppJni. A bought product is fulfilled, then the game is told of it.
 */
public class IAPAmazon implements PurchasingListener {

    private static final String LOG_TAG = "IAPAmazon";

    private static IAPAmazon instance;

    private String mBuyingSku;

    private IAPAmazon(Activity activity) {
        PurchasingService.registerListener(activity.getApplicationContext(), this);
    }

    public static IAPAmazon getInstance(Activity activity) {
        instance = new IAPAmazon(activity);
        return instance;
    }

    public static IAPAmazon getInstance() {
        return instance;
    }

    public void getProductList(ArrayList<String> skus) {
        PurchasingService.getProductData(new HashSet<String>(skus));
    }

    public void doBuyProduct(String sku) {
        mBuyingSku = sku;
        PurchasingService.purchase(sku);
    }

    /** The product an AdMob IAP ad offered: the ad's part is finished, and Amazon's store sells it. */
    public void adPurchaseFinished(InAppPurchaseResult result) {
        result.finishPurchase();
        doBuyProduct(result.getProductId());
    }

    /** Amazon asks for the purchases made while the app was away (those not fulfilled yet) on each resume. */
    public void onResume() {
        PurchasingService.getPurchaseUpdates(false);
    }

    /** Amazon's In-App Purchasing asks nothing of a pausing activity. */
    public void onPause() {
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        if (response.getRequestStatus() != ProductDataResponse.RequestStatus.SUCCESSFUL) {
            Log.w(LOG_TAG, "getProductData failed: " + response.getRequestStatus());
            return;
        }
        for (final Product product : response.getProductData().values()) {
            Log.d(LOG_TAG, "product " + product.getSku() + " " + product.getTitle() + " " + product.getPrice());
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    JavaIAP2CppJni.onProductInfo(product.getSku(), product.getPrice());
                }
            });
        }
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        final String sku = mBuyingSku;
        mBuyingSku = null;
        if (response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL) {
            fulfill(response.getReceipt());
            return;
        }
        Log.w(LOG_TAG, "purchase " + sku + " not made: " + response.getRequestStatus());
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                JavaIAP2CppJni.onPurchaseFailed(sku);
            }
        });
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        if (response.getRequestStatus() != PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
            Log.w(LOG_TAG, "getPurchaseUpdates failed: " + response.getRequestStatus());
            return;
        }
        for (Receipt receipt : response.getReceipts()) {
            fulfill(receipt);
        }
    }

    private void fulfill(final Receipt receipt) {
        Log.d(LOG_TAG, "fulfill " + receipt.getSku() + " " + receipt.getReceiptId());
        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                JavaIAP2CppJni.onPurchaseCompleted(receipt.getSku());
            }
        });
    }
}
