/*
 * Handles the failure branch of a billing createProductOrderIntent task. It logs the billing
 * error, fails the pending request with that error's code and message, and records the attempt
 * with the pay tracker. The product and order fields are held only so the tracking call can pack
 * them into its parameters.
 */
package com.hihonor.quickengine;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.tasks.OnFailureListener;

import org.brivirel.features.service.pay.Pay;

/**
 * Hands a failed createProductOrderIntent call back to the caller with the billing error code and message, and
 * tracks it.
 */
public final class PayIntentFailureListener implements OnFailureListener {
    public final Pay pay;
    public final ActionRequest request;
    public final String productId;
    public final int productType;
    public final String orderNo;
    public final String developerPayload;

    public PayIntentFailureListener(Pay pay, ActionRequest request, String productId, int productType,
            String orderNo, String developerPayload) {
        this.pay = pay;
        this.request = request;
        this.productId = productId;
        this.productType = productType;
        this.orderNo = orderNo;
        this.developerPayload = developerPayload;
    }

    @Override
    public void onFailure(ApiException exception) {
        Logger3.info("Pay", "createProductOrderIntent " + exception.getErrorCode() + " " + exception.getMessage());
        Pay.sendError(request, exception.getErrorCode(), exception.getMessage());
        // Tracking gets the same code and message the caller received, plus the packed product
        // type, product id, order number and payload.
        pay.trackPay(false, exception.getErrorCode(), exception.getMessage(),
                Pay.packPayParams(productType, productId, orderNo, developerPayload), false);
    }
}
