/*
 * Receives the install SDK's answer to a support check and either continues with HonorUpdater's
 * status check or fails the card request. Both the updater and the request are fixed at
 * construction, and each onCall answers that one request.
 */
package com.hihonor.quickengine;

import com.hihonor.updater.installsdk.api.ResultCallback;

import org.brivirel.features.updater.HonorUpdater;
import org.json.JSONException;

public final class CheckInstallStatusSupportCallback implements ResultCallback {

    public final HonorUpdater updater;
    public final ActionRequest request;

    public CheckInstallStatusSupportCallback(HonorUpdater honorUpdater, ActionRequest actionRequest) {
        this.updater = honorUpdater;
        this.request = actionRequest;
    }

    /**
     * Code 0 goes on to HonorUpdater.checkAppStatus, and any other code answers the request at once
     * with message. A JSONException from checkAppStatus answers it with jsonErrorResponse() instead.
     */
    @Override // com.hihonor.updater.installsdk.api.ResultCallback
    public final void onCall(int code, String message) {
        // The code is logged before branching, so every answer from the SDK is recorded.
        LogUtils.logWithInt("doChcekStatus(request) onCall: ", code, "HonorUpdater");
        HonorUpdater honorUpdater = this.updater;
        ActionRequest actionRequest = this.request;
        // A nonzero code means the SDK cannot serve the call, and its message is added to the
        // failure text.
        if (code != 0) {
            actionRequest.callback.callback(honorUpdater.getFailedResponse("Updater call unsupport : " + message));
            return;
        }
        try {
            HonorUpdater.checkAppStatus(honorUpdater, actionRequest);
        } catch (JSONException e) {
            Logger3.info("HonorUpdater", "doChcekStatus(request) jsonException");
            actionRequest.callback.callback(HonorUpdater.jsonErrorResponse());
        }
    }
}
