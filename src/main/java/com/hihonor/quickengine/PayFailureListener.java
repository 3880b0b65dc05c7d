/*
 * Handles a failed product order intent request. It logs the error code and message, hands them to
 * the waiting ActionRequest through Pay.sendError, then records a tracking event through the Pay
 * instance. The tracking event carries the product id and request code and is always marked as not
 * a subscription.
 */
package com.hihonor.quickengine;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.tasks.OnFailureListener;

import java.util.Locale;

import org.brivirel.features.service.pay.Pay;

/**
 * Reports a failed product order intent request back to the caller.
 */
public final class PayFailureListener implements OnFailureListener {
    public final Pay pay;

    public final ActionRequest callback;

    public final int requestCode;

    public final String productId;

    public PayFailureListener(Pay pay, ActionRequest actionRequest, int reqCode, String pid) {
        this.pay = pay;
        callback = actionRequest;
        requestCode = reqCode;
        productId = pid;
    }

    @Override
    public void onFailure(ApiException exception) {
        int tempRequestCode = requestCode;
        String tempProductId = productId;
        Pay forwardPay = pay;
        boolean isSubscribe = false;
        // Formats with the default locale; only the log text depends on it.
        Logger3.info("Pay",
                String.format(
                    Locale.getDefault(),
                    "createProductOrderIntent %d %s",
                    exception.errorCode,
                    exception.message));
        int errorCode = exception.getErrorCode();
        String errorMessage = exception.getMessage();
        Pay.sendError(callback, errorCode, errorMessage);
        // Runs after the caller has been told of the error, with isSubscribe fixed to false for
        // this listener.
        forwardPay.trackGetOwnedPurchased(exception.getMessage(), tempProductId, exception.getErrorCode(), tempRequestCode, isSubscribe);
    }
}
