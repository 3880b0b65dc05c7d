package com.hihonor.quickengine;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.hihonor.iap.sdk.bean.ConsumeResult;
import com.hihonor.iap.sdk.tasks.OnSuccessListener;

import org.brivirel.features.service.pay.Pay;

/**
 * 回调：消费商品成功后的处理，同时用于分发加载相关的分析事件
 */
public final class ProductConsumeCallback implements ListenerSet.Event, OnSuccessListener {
    /**
     * The fields are untyped because one object serves two roles. As a ListenerSet.Event they hold
     * event time, load info and media data. As an OnSuccessListener they hold the Pay, the request
     * and the order id. A mismatched construction fails at the casts.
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
    public final void invoke(Object listener) {
        DefaultAnalyticsCollector.d0((AnalyticsListener.EventTime) pay, (LoadEventInfo) consumeRequest,
                (MediaLoadData) orderId, (AnalyticsListener) listener);
    }

    @Override
    public final void onSuccess(Object o) {
        Pay pay = (Pay) this.pay;
        ActionRequest consumeRequest = (ActionRequest) this.consumeRequest;
        String orderId = (String) this.orderId;
        ConsumeResult result = (ConsumeResult) o;
        Logger3.log("Pay", " consumeProduct success! " + JsonParser2.toJson(result));
        // A null result fails the request with code 1000001 and reports the same code and message
        // through pay.y. Success reports code 0 with the result's JSON.
        if (result != null) {
            Logger3.log("Pay", " consumeProduct success! " + result.getSigAlgorithm());
            Pay.x(JsonParser2.toJson(result), consumeRequest, false);
            pay.y(0, JsonParser2.toJson(result), true, orderId);
        } else {
            Pay.D(consumeRequest, 1000001, "consumeProduct result comsumeReq is null");
            pay.y(1000001, "consumeProduct result comsumeReq is null", false, orderId);
        }
    }
}
