/*
 * Success handler for an owned-purchases query. It logs the result, sends it as JSON to the
 * waiting request callback, and records a tracking entry with the stored token and request code.
 */
package com.hihonor.quickengine;

import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;
import com.hihonor.iap.sdk.tasks.OnSuccessListener;

import org.brivirel.features.service.pay.Pay;

public final class PurchaseQueryListener implements OnSuccessListener {
    public final ActionRequest callback;
    public final Pay pay;
    public final int requestCode;
    public final String token;

    public PurchaseQueryListener(Pay pay, ActionRequest actionRequest, int i, String str) {
        this.pay = pay;
        this.callback = actionRequest;
        this.requestCode = i;
        this.token = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        OwnedPurchasesResult ownedPurchasesResult = (OwnedPurchasesResult) obj;
        Logger3.info("Pay", " queryHadPurchase request success ");
        Logger3.debug("Pay", "---->" + JsonParser2.toJson(ownedPurchasesResult));
        Logger3.debug("Pay", "continueToken---->" + ownedPurchasesResult.getContinueToken());
        // The reply to the callback goes out before tracking runs, so an exception thrown while
        // tracking cannot stop the reply.
        Pay.callBackResult(JsonParser2.toJson(ownedPurchasesResult), this.callback, false);
        this.pay.trackGetOwnedPurchased(JsonParser2.toJson(ownedPurchasesResult), this.token, 0, this.requestCode, true);
    }
}
