/*
 * Handles a failed product info request. It logs the error code and message, reports them to the
 * waiting ActionRequest through Pay.sendError, and records the outcome with the product id and
 * request id.
 */
package com.hihonor.quickengine;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.tasks.OnFailureListener;

import java.util.Locale;

import org.brivirel.features.service.pay.Pay;

public final class ProductInfoFailureListener implements OnFailureListener {
    public final Pay payHandler;
    public final ActionRequest callback;
    public final int requestId;
    public final String productId;

    public ProductInfoFailureListener(Pay pay, ActionRequest actionRequest, int requestId, String productId) {
        this.payHandler = pay;
        this.callback = actionRequest;
        this.requestId = requestId;
        this.productId = productId;
    }

    @Override
    public final void onFailure(ApiException apiException) {
        Logger.error("Pay", String.format(Locale.getDefault(), "getProductInfo %d %s", Integer.valueOf(apiException.errorCode), apiException.message));
        // The caller is answered before tracking runs, so an exception from the tracking call
        // cannot stop the error reply.
        Pay.sendError(this.callback, apiException.getErrorCode(), apiException.getMessage());
        this.payHandler.trackProductInfo(apiException.getMessage(), this.productId, apiException.getErrorCode(), this.requestId, false);
    }
}
