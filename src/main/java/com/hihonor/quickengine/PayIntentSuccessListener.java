/*
 * Handles the success branch of createProductOrderIntent. The task result is expected to be the
 * pay page Intent, which goes to Pay.startPay together with the request and the order details. Any
 * other result, null included, fails the request instead.
 */
package com.hihonor.quickengine;

import android.content.Intent;

import com.hihonor.iap.sdk.tasks.OnSuccessListener;

import org.brivirel.features.service.pay.Pay;

/**
 * Takes the pay page intent that createProductOrderIntent answers with and opens it through Pay.startPay. A missing
 * intent fails the request with 1000001.
 */
public final class PayIntentSuccessListener implements OnSuccessListener {
    public final Pay pay;
    public final ActionRequest request;
    public final String productId;
    public final int productType;
    public final String orderNo;
    public final String developerPayload;

    public PayIntentSuccessListener(Pay pay, ActionRequest request, String productId, int productType,
            String orderNo, String developerPayload) {
        this.pay = pay;
        this.request = request;
        this.productId = productId;
        this.productType = productType;
        this.orderNo = orderNo;
        this.developerPayload = developerPayload;
    }

    @Override
    public void onSuccess(Object result) {
        // instanceof is false for null, so a null result and a result of another type both end up
        // as a null intent.
        Intent intent = result instanceof Intent ? (Intent) result : null;
        if (intent == null) {
            String message = "createProductOrderIntent result intent is null";
            Logger3.info("Pay", message);
            // Code 1000001 is set here, not by billing. The same code and message go to the caller
            // and to tracking, as on the billing-error path of PayIntentFailureListener.
            Pay.sendError(request, 1000001, message);
            pay.trackPay(false, 1000001, message,
                    Pay.packPayParams(productType, productId, orderNo, developerPayload), false);
            // Returning here keeps startPay from being called without an intent.
            return;
        }
        pay.startPay(request, intent, productId, productType, orderNo, developerPayload, false);
    }
}
