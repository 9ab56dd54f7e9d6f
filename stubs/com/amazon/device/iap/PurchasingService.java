/*
 * Stand-in for Amazon's In-App Purchasing service (IAP v2): its answers reach the registered
 * listener later, on the main thread. Its catalogue is what the caller side adds. A purchase ends
 * FAILED (unpaid) unless markPaid was called for the sku, once per purchase; a bought receipt is
 * answered again by getPurchaseUpdates until it is fulfilled. registerListener starts it afresh.
 */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PurchasingService {

    private static PurchasingListener listener;
    private static final Map<String, Product> catalogue = new HashMap<>();
    private static final Set<String> paid = new HashSet<>();
    private static final Map<String, Receipt> unfulfilled = new LinkedHashMap<>();
    private static int receipts;

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
        catalogue.clear();
        paid.clear();
        unfulfilled.clear();
    }

    public static void addProduct(String sku, String title, String price) {
        catalogue.put(sku, new Product(sku, title, price));
    }

    /** Test only: the user pays for the next purchase of this sku. */
    public static void markPaid(String sku) {
        paid.add(sku);
    }

    public static void getProductData(Set<String> skus) {
        Map<String, Product> found = new HashMap<>();
        for (String sku : skus) {
            if (catalogue.containsKey(sku)) {
                found.put(sku, catalogue.get(sku));
            }
        }
        answer(() -> listener.onProductDataResponse(new ProductDataResponse(ProductDataResponse.RequestStatus.SUCCESSFUL, found)));
    }

    public static void purchase(String sku) {
        PurchaseResponse response;
        if (!catalogue.containsKey(sku)) {
            response = new PurchaseResponse(PurchaseResponse.RequestStatus.INVALID_SKU, null);
        } else if (!paid.remove(sku)) {
            response = new PurchaseResponse(PurchaseResponse.RequestStatus.FAILED, null);
        } else {
            Receipt receipt = new Receipt("receipt." + (++receipts), sku);
            unfulfilled.put(receipt.getReceiptId(), receipt);
            response = new PurchaseResponse(PurchaseResponse.RequestStatus.SUCCESSFUL, receipt);
        }
        answer(() -> listener.onPurchaseResponse(response));
    }

    public static void getPurchaseUpdates(boolean reset) {
        PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL,
                new ArrayList<>(unfulfilled.values()));
        answer(() -> listener.onPurchaseUpdatesResponse(response));
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        if (result == FulfillmentResult.FULFILLED) {
            unfulfilled.remove(receiptId);
        }
    }

    private static void answer(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
