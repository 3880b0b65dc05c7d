/*
 * Handles the outcome of preloading the payment page for an exchange request. On failure, or when
 * success brings no intent, it sends an "exchange" error response to the caller. It also reports
 * the failed exchange with the app, order and sign fields held here. On success it launches the
 * returned intent. It then registers a PayResultCallback carrying the same order number and paid
 * sign on the request's HybridManager.
 */
package com.hihonor.quickengine;

import android.content.Intent;

import com.hihonor.aipay.global.callback.AIPayPreLoadListener;

import org.brivirel.bridge.HybridManager;
import org.brivirel.features.service.aipay.AiPay;

public final class PayPreLoadListener implements AIPayPreLoadListener {
    public final AiPay ai;
    public final ActionRequest request;
    public final String orderNo;
    public final String paidSign;
    public final String sign;

    public PayPreLoadListener(AiPay ai, ActionRequest request, String orderNo, String paidSign, String sign) {
        this.ai = ai;
        this.request = request;
        this.orderNo = orderNo;
        this.paidSign = paidSign;
        this.sign = sign;
    }

    @Override
    public final void onPreLoadFailed(int code, String message) {
        Logger3.info("AiPay", "ai pay preLoad fail code:" + code + " message: " + message);

        ActionRequest request = this.request;
        // The SDK's code and message are passed through to the caller as received.
        AiPay.sendErrorResponse(request, "exchange", code, (String) null, message);

        AiPayReporter.INSTANCE.reportExchange(request.nativeInterface.getContext(), false, ai.appId, ai.cpId, sign, orderNo,
                paidSign, code, message, "", AiPay.getSdkVersion(), ai.appPkgName);
    }

    @Override
    public final void onPreLoadSuccess(Intent intent) {
        Logger3.info("AiPay", "ai pay result is coming ");
        ActionRequest request = this.request;

        if (intent != null) {
            final String orderNo = this.orderNo;
            final String paidSign = this.paidSign;
            HybridManager manager = request.hybridView.getHybridManager();
            // Request code 90001 identifies this launch in the activity result.
            request.nativeInterface.getActivity().startActivityForResult(intent, 90001);
            manager.addLifecycleListener(new PayResultCallback(ai, manager, request, orderNo, paidSign));
        } else {
            // Code 10003 and the same message go into both the response and the report, so the two
            // agree.
            AiPay.sendErrorResponse(request, "exchange", 10003, (String) null, "get pay page,intent is null ");
            AiPayReporter.INSTANCE.reportExchange(
                    request.nativeInterface.getContext(),
                    false,
                    ai.appId,
                    ai.cpId,
                    this.sign,
                    this.orderNo,
                    this.paidSign,
                    10003,
                    "get pay page,intent is null ",
                    "",
                    AiPay.getSdkVersion(),
                    this.ai.appPkgName
            );
        }
    }
}
