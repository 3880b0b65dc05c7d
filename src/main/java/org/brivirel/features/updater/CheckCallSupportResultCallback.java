/*
 * Turns the update SDK's checkCallSupport result into the bridge answer: it logs the code and
 * message with the caller, puts both into a response data object and answers the request's
 * callback, then reports the action's end through HonorUpdater2 with that same code.
 */
package org.brivirel.features.updater;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.EmptyResponseData;
import com.hihonor.quickengine.Logger3;
import com.hihonor.updater.installsdk.api.ResultCallback;

import org.brivirel.bridge.Response;

/**
 * Answers a service.updater2 checkCallSupport with the SDK's code and message, then reports the
 * action's end with the same code.
 */
public final class CheckCallSupportResultCallback implements ResultCallback {
    public final HonorUpdater2 updater;
    public final String caller;
    public final ActionRequest request;

    public CheckCallSupportResultCallback(HonorUpdater2 updater, String caller, ActionRequest request) {
        this.updater = updater;
        this.caller = caller;
        this.request = request;
    }

    @Override
    public void onCall(int code, String msg) {
        Logger3.d("HonorUpdater2", "checkCallSupport() | invoker: " + caller + " | onCall() code: " + code + " | msg: " + msg);
        EmptyResponseData result = new EmptyResponseData();
        result.putInt(code, "code");
        result.putString("message", msg);
        request.callback.callback(new Response(result));
        // A null caller is reported as an empty string.
        HonorUpdater2.reportActionEnd(code, "checkCallSupport", caller == null ? "" : caller);
    }
}
