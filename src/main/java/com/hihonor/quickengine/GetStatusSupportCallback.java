package com.hihonor.quickengine;

import android.util.Log;

import com.hihonor.updater.installsdk.api.ResultCallback;

import org.brivirel.features.updater.HonorUpdater;
import org.json.JSONException;

/**
 * Answer of the updater's call permission check for doGetAppStatus: code 0 goes on to
 * HonorUpdater.queryAppStatus, any other code answers the request at once with the reason.
 */
public final class GetStatusSupportCallback implements ResultCallback {
    public final HonorUpdater updater;
    public final ActionRequest request;

    public GetStatusSupportCallback(HonorUpdater honorUpdater, ActionRequest actionRequest) {
        this.updater = honorUpdater;
        this.request = actionRequest;
    }

    @Override
    public final void onCall(int code, String reason) {
        Log.i("HonorUpdater", "doGetAppStatus(request) onCall: " + code);
        if (code != 0) {
            request.callback.callback(updater.getFailedResponse("Updater call unsupport : " + reason));
            return;
        }
        try {
            HonorUpdater.queryAppStatus(updater, request);
        } catch (JSONException e) {
            Log.i("HonorUpdater", "doGetAppStatus(request) jsonException");
            request.callback.callback(HonorUpdater.jsonErrorResponse());
        }
    }
}
