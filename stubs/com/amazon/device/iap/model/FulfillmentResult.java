/* Stand-in for Amazon In-App Purchasing's fulfillment result. */
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED, UNAVAILABLE
}
