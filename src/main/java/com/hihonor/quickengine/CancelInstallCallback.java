package com.hihonor.quickengine;

import com.hihonor.updater.installsdk.api.ResultCallback;

import org.brivirel.bridge.Response;
import org.brivirel.features.updater.HonorUpdater2;

/**
 * Answers a service.updater2 cancel with the SDK's code and message, then reports the action's end
 * with the same code. The kind is the caller's tag of the request.
 */
public final class CancelInstallCallback implements ResultCallback {
    public final int kind;
    public final HonorUpdater2 updater;
    public final ActionRequest request;
    public final HonorUpdater2.InstallParams installParams;
    public final String caller;

    public CancelInstallCallback(int kind, HonorUpdater2 updater, ActionRequest request,
            HonorUpdater2.InstallParams installParams, String caller) {
        this.kind = kind;
        this.updater = updater;
        this.request = request;
        this.installParams = installParams;
        this.caller = caller;
    }

    @Override
    public void onCall(int code, String msg) {
        LogUtil.log("HonorUpdater2", "HonorUpdaterBaseAbility.cancel onCall() code: " + code + " | msg:  " + msg);
        EmptyResponseData result = new EmptyResponseData();
        result.putInt(code, "code");
        result.putString("message", msg);
        request.callback.callback(new Response(result));
        HonorUpdater2.reportActionEndWithParams("cancel", caller, installParams, code);
    }
}
