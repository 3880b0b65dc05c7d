// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.ProductInfoReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq;
import com.hihonor.iap.sdk.tasks.Task;

/** The billing client: no billing service is there, so every call fails and nothing is paid. */
public class IapClient {
    private static Task unavailable() {
        return new Task(new ApiException(ApiException.SERVICE_UNAVAILABLE, "billing service not available"));
    }

    public Task consumeProduct(ConsumeReq req) {
        return unavailable();
    }

    public Task createProductOrderIntent(ProductOrderIntentReq req) {
        return unavailable();
    }

    public Task createProductOrderIntentWithPrice(ProductOrderIntentWithPriceReq req) {
        return unavailable();
    }

    public Task getProductInfo(ProductInfoReq req) {
        return unavailable();
    }

    public Task obtainOwnedPurchases(OwnedPurchasesReq req) {
        return unavailable();
    }
}
