/*
 * Carries an HonorUpdater and an ActionRequest into an updater ResultCallback. The reported code
 * decides whether the pause continues through pauseInstall or whether the request is answered at
 * once through its own callback.
 */
package com.hihonor.quickengine;

import com.hihonor.updater.installsdk.api.ResultCallback;

import org.brivirel.features.updater.HonorUpdater;
import org.json.JSONException;

public final class PauseCallback implements ResultCallback {

    public final HonorUpdater updater;
    public final ActionRequest request;

    public PauseCallback(HonorUpdater honorUpdater, ActionRequest actionRequest) {
        this.updater = honorUpdater;
        this.request = actionRequest;
    }

    /**
     * Code 0 goes on to HonorUpdater.pauseInstall, and any other code answers the request at once
     * with str. A JSONException from pauseInstall answers it with jsonErrorResponse() instead.
     */
    @Override // com.hihonor.updater.installsdk.api.ResultCallback
    public final void onCall(int code, String message) {
        LogUtils.logWithInt("doPause(request) onCall: ", code, "HonorUpdater");
        HonorUpdater honorUpdater = this.updater;
        ActionRequest actionRequest = this.request;
        if (code != 0) {
            // The failure text is the fixed prefix followed by the reported message; a null
            // message appears as the word null.
            actionRequest.callback.callback(honorUpdater.getFailedResponse("Updater call unsupport : " + message));
            return;
        }
        try {
            // Only a JSONException is caught here; any other exception from pauseInstall
            // propagates out of onCall.
            HonorUpdater.pauseInstall(honorUpdater, actionRequest);
        } catch (JSONException e) {
            Logger3.info("HonorUpdater", "doChcekStatus(msg) jsonException");
            actionRequest.callback.callback(HonorUpdater.jsonErrorResponse());
        }
    }
}
