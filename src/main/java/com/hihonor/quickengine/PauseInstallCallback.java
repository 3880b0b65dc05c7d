/*
 * Relays the result of an updater SDK pause to the waiting action. onCall logs the code and
 * message, answers the request with both, and then reports the end of the pause action for the
 * caller and install parameters with that same code.
 */
package com.hihonor.quickengine;

import com.hihonor.updater.installsdk.api.ResultCallback;

import org.brivirel.bridge.Response;
import org.brivirel.features.updater.HonorUpdater2;

/**
 * Answers a service.updater2 pause with the SDK's code and message, then reports the action's end
 * with the same code.
 */
public final class PauseInstallCallback implements ResultCallback {
    public final HonorUpdater2 updater;
    public final ActionRequest request;
    /**
     * caller and installParams are used only to tag the end report of the pause.
     */
    public final String caller;
    public final HonorUpdater2.InstallParams installParams;

    public PauseInstallCallback(HonorUpdater2 updater, ActionRequest request, String caller,
            HonorUpdater2.InstallParams installParams) {
        this.updater = updater;
        this.request = request;
        this.caller = caller;
        this.installParams = installParams;
    }

    @Override
    public void onCall(int code, String msg) {
        LogUtil.log("HonorUpdater2", "HonorUpdaterBaseAbility.pause onCall() code: " + code + " | msg:  " + msg);
        EmptyResponseData result = new EmptyResponseData();
        result.putInt(code, "code");
        result.putString("message", msg);
        // The caller is answered first. The end report then reuses the raw SDK code, so tracking
        // sees the same code the caller got.
        request.callback.callback(new Response(result));
        HonorUpdater2.reportActionEndWithParams("pause", caller, installParams, code);
    }
}
