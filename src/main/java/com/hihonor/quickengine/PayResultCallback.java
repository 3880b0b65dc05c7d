/*
 * Waits, as an activity result listener on the HybridManager, for the pay page to come back, then
 * answers the exchange request and reports it. Results with other request codes are ignored and
 * leave the listener registered. The matching result removes it first. The result code alone
 * decides success. The CallResultData extra supplies only the status and the business order
 * number.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.aipay.global.param.CallResultData;

import org.brivirel.bridge.HybridManager;
import org.brivirel.features.service.aipay.AiPay;

/**
 * Answers the exchange call when the pay page that {@link PayPreLoadListener} started with request
 * code 90001 returns, and reports the outcome.
 */
public final class PayResultCallback extends ActivityResultListener {
    public final AiPay ai;
    public final HybridManager manager;
    public final ActionRequest request;
    public final String orderNo;
    public final String paidSign;

    public PayResultCallback(AiPay ai, HybridManager manager, ActionRequest request,
            String orderNo, String paidSign) {
        this.ai = ai;
        this.manager = manager;
        this.request = request;
        this.orderNo = orderNo;
        this.paidSign = paidSign;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 90001) {
            return;
        }
        // Removing before answering stops a second 90001 delivery from answering the same request
        // again.
        manager.removeLifecycleListener(this);
        // The pay page hands its status and order number back as a CallResultData extra.
        CallResultData result = new CallResultData();
        // With no data or no extras, result stays a fresh CallResultData, so its status and order
        // number are those of a new instance.
        Bundle extras = data == null ? null : data.getExtras();
        if (extras != null) {
            // Every extra is scanned; if several are CallResultData, the last one seen wins.
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof CallResultData) {
                    result = (CallResultData) extras.get(key);
                }
            }
        }
        // Only RESULT_OK counts as paid. For example, RESULT_CANCELED gives code 80001 and the
        // message "pay cancel".
        boolean success = resultCode == Activity.RESULT_OK;
        int code = success ? 0 : 80001;
        String message = success ? "success" : "pay cancel";
        // The exchange answer goes out on success too, with code 0 and the page's status.
        AiPay.sendErrorResponse(request, "exchange", code, result.getStatus(), message);
        AiPayReporter.INSTANCE.reportExchange(manager.getActivity(), success, ai.appId, ai.cpId,
                result.getBizOrderNo(), orderNo, paidSign, code, message, result.getStatus(),
                AiPay.getSdkVersion(), ai.appPkgName);
    }
}
