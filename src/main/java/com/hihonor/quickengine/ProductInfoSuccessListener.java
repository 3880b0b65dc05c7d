/*
 * Handles a successful product-info query from the IAP SDK. When a result is present, its product
 * list is turned into JSON, sent back to the request as a success and recorded for tracking with
 * code 0. A null result is reported to the request as error 1000001 and tracked as a failure. The
 * order id and request code go with every tracking call.
 */
package com.hihonor.quickengine;

import com.hihonor.iap.sdk.bean.ProductInfoResult;
import com.hihonor.iap.sdk.tasks.OnSuccessListener;

import org.brivirel.features.service.pay.Pay;

public final class ProductInfoSuccessListener implements OnSuccessListener {
    public final Pay pay;
    public final ActionRequest callback;
    public final int requestCode;
    public final String orderId;

    public ProductInfoSuccessListener(Pay pay, ActionRequest callback, int requestCode, String orderId) {
        this.pay = pay;
        this.callback = callback;
        this.requestCode = requestCode;
        this.orderId = orderId;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = requestCode;
        String str = orderId;
        ProductInfoResult productInfoResult = (ProductInfoResult) obj;
        Pay pay = this.pay;
        ActionRequest request = callback;
        // A null result counts as a failure even though it arrived through the success callback.
        if (productInfoResult != null) {
            pay.getClass();
            // The whole result is logged, while only its product list is returned and tracked.
            Logger3.log("Pay", " product data is\uff1a" + JsonParser2.toJson(productInfoResult));
            Pay.callBackResult(JsonParser2.toJson(productInfoResult.getProductInfos()), request, true);
            pay.trackProductInfo(JsonParser2.toJson(productInfoResult.getProductInfos()), str, 0, i, true);
            return;
        }
        pay.getClass();
        // The same error code and message go to the request and to tracking, so both records
        // match.
        Pay.sendError(request, 1000001, "getProductInfo result productInfoResult is null");
        pay.trackProductInfo("getProductInfo result productInfoResult is null", str, 1000001, i, false);
    }
}
