/*
 * Receives the result of one download-install status query for a single package and answers the
 * waiting request once. It logs the result code, then either sends the updater's failure response
 * or scans the list and builds a JSON answer with the keys result, status, progress and
 * appOnInstall. Every path ends in exactly one call to responder.callback: the failure response,
 * the JSON response, or the JSON error response.
 */
package com.hihonor.quickengine;

import android.app.Activity;

import com.hihonor.updater.installsdk.api.AppStatusCallback;
import com.hihonor.updater.installsdk.api.AppStatusInfo;

import java.util.List;

import org.brivirel.bridge.Response;
import org.brivirel.features.updater.HonorUpdater;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a getAppStatus request for a single package through the responder's callback with the
 * package's download-install status and progress.
 */
public final class QueryAppStatusCallback implements AppStatusCallback {
    public final HonorUpdater updater;
    public final ActionRequest responder;
    public final String packageName;
    public final Activity activity;

    public QueryAppStatusCallback(HonorUpdater updater, ActionRequest responder, String packageName,
            Activity activity) {
        this.updater = updater;
        this.responder = responder;
        this.packageName = packageName;
        this.activity = activity;
    }

    @Override
    public final void onStatusLoaded(int code, List<AppStatusInfo> list) {
        StringLogUtils.logErrorWithCode("HonorUpdaterBaseAbility.queryAppStatus onStatusLoaded() code: ", code,
                "HonorUpdater");
        // A non-zero code sends a failure response and skips the status lookup.
        if (code != 0) {
            responder.callback.callback(updater.getFailedResponse("Get app status failed"));
            return;
        }
        // A package missing from the list is reported with status 0 (none) and progress 0.
        int status = AppStatusInfo.STATUS_NONE;
        int progress = 0;
        if (list != null) {
            for (AppStatusInfo appStatusInfo : list) {
                // Null entries are skipped, and packageName must be non-null or equals throws.
                // Because of the break, the first match wins: for [A(status 2), packageName(status
                // 1, progress 40)] the answer carries status 1 and progress 40.
                if (appStatusInfo != null && packageName.equals(appStatusInfo.getPackageName())) {
                    status = appStatusInfo.getStatus();
                    progress = appStatusInfo.getProgress();
                    break;
                }
            }
        }
        JSONObject result = new JSONObject();
        try {
            result.put("result", true);
            result.put("status", status);
            result.put("progress", progress);
            // appOnInstall is derived from the same status that was reported, so a package missing
            // from the list is judged with status 0.
            result.put("appOnInstall", HonorUpdater.isInstallingCode(updater, status));
            responder.callback.callback(new Response(result));
        } catch (JSONException e) {
            Logger3.i("HonorUpdater", "queryAppStatus jsonException");
            responder.callback.callback(HonorUpdater.jsonErrorResponse());
        }
    }
}
