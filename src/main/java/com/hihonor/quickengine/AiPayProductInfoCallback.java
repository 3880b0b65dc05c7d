/*
 * Handles the product info callback of the pay SDK for one sku. Success copies seven fields of the
 * product into a JSON answer and reports code 0. Failure sends an error answer and reports the
 * SDK's code. A null product goes through onFailure with 10003, so that case is answered and
 * reported once, like any SDK error.
 */
package com.hihonor.quickengine;

import com.hihonor.aipay.global.callback.AIPayProductInfoResultListener;
import com.hihonor.aipay.global.param.HosProductInfo;

import org.brivirel.bridge.Response;
import org.brivirel.features.service.aipay.AiPay;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers getProductInfo for one sku: the product as {"code":0,"content":"success","productInfo":
 * {...}}, or the SDK's error code and message. Each answer is reported.
 */
public final class AiPayProductInfoCallback implements AIPayProductInfoResultListener {
    public final AiPay ai;
    public final ActionRequest request;
    public final String skuId;

    public AiPayProductInfoCallback(AiPay ai, ActionRequest request, String skuId) {
        this.ai = ai;
        this.request = request;
        this.skuId = skuId;
    }

    @Override
    public void onSuccess(HosProductInfo info) {
        if (info == null) {
            onFailure(10003, "productInfo is null");
            return;
        }
        try {
            // Each getter's value is put as returned; a null value leaves that key out, as
            // JSONObject.put removes a key given null.
            JSONObject productInfo = new JSONObject();
            productInfo.put("skuName", info.getSkuName());
            productInfo.put("skuDesc", info.getSkuDesc());
            productInfo.put("price", info.getPrice());
            productInfo.put("currency", info.getCurrency());
            productInfo.put("honorCoinOriginPrice", info.getHonorCoinOriginPrice());
            productInfo.put("honorCoinSpecialPrice", info.getHonorCoinSpecialPrice());
            productInfo.put("couponDiscountAmount", info.getCouponDiscountAmount());
            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("content", "success");
            result.put("productInfo", productInfo);
            request.callback.callback(new Response(result));
        } catch (JSONException e) {
            // Only the answer changes when JSON fails; the report below still goes out with code
            // 0.
            request.callback.callback(new Response(200, "onSuccess fail, JSONException occurred"));
        }
        AiPayReporter.INSTANCE.reportProductInfo(0, request.nativeInterface.getContext(), ai.appPkgName,
                ai.appId, ai.cpId, skuId, "", AiPay.getSdkVersion());
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger3.info("AiPay", "getProductInfo fail code:" + code + " message: " + msg);
        AiPay.sendErrorResponse(request, "getProductInfo", code, null, msg);
        // A null message is reported as an empty string, while sendErrorResponse above gets it
        // unchanged.
        AiPayReporter.INSTANCE.reportProductInfo(code, request.nativeInterface.getContext(), ai.appPkgName,
                ai.appId, ai.cpId, skuId, msg == null ? "" : msg, AiPay.getSdkVersion());
    }
}
