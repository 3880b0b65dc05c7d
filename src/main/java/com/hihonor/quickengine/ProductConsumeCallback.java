package com.hihonor.quickengine;

import com.hihonor.iap.sdk.bean.ConsumeResult;
import com.hihonor.iap.sdk.tasks.OnSuccessListener;

import org.brivirel.features.service.pay.Pay;

/**
 * 回调：消费商品成功后的处理
 */
public final class ProductConsumeCallback implements OnSuccessListener {
    /**
     * The fields hold the Pay, the request and the order id. A mismatched construction fails at
     * the casts.
     */
    public final Object pay;
    public final Object consumeRequest;
    public final Object orderId;

    public ProductConsumeCallback(Object pay, Object consumeRequest, Object orderId) {
        this.pay = pay;
        this.consumeRequest = consumeRequest;
        this.orderId = orderId;
    }

    @Override
    public final void onSuccess(Object o) {
        Pay pay = (Pay) this.pay;
        ActionRequest consumeRequest = (ActionRequest) this.consumeRequest;
        String orderId = (String) this.orderId;
        ConsumeResult result = (ConsumeResult) o;
        Logger3.log("Pay", " consumeProduct success! " + JsonParser2.toJson(result));
        // A null result fails the request with code 1000001 and reports the same code and message
        // through pay.trackConsume. Success reports code 0 with the result's JSON.
        if (result != null) {
            Logger3.log("Pay", " consumeProduct success! " + result.getSigAlgorithm());
            Pay.callBackResult(JsonParser2.toJson(result), consumeRequest, false);
            pay.trackConsume(0, JsonParser2.toJson(result), true, orderId);
        } else {
            Pay.sendError(consumeRequest, 1000001, "consumeProduct result comsumeReq is null");
            pay.trackConsume(1000001, "consumeProduct result comsumeReq is null", false, orderId);
        }
    }
}
