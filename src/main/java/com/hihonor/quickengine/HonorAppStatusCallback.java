/*
 * Answers a bridge request for one package's install status. It logs the result code and replies
 * with a failure response when the code is non-zero. Otherwise it looks up the package in the
 * returned list and replies with JSON holding result true, whether the status counts as
 * installing, and a message chosen for that status.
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

public final class HonorAppStatusCallback implements AppStatusCallback {
    public final HonorUpdater updater;
    public final ActionRequest responder;
    public final String packageName;
    public final Activity activity;

    public HonorAppStatusCallback(HonorUpdater updater, ActionRequest responder, String packageName, Activity activity) {
        this.updater = updater;
        this.responder = responder;
        this.packageName = packageName;
        this.activity = activity;
    }

    @Override
    public final void onStatusLoaded(int code, List<AppStatusInfo> list) {
        StringLogUtils.logErrorWithCode("HonorUpdaterBaseAbility.getAppStatus onStatusLoaded() code: ", code, "HonorUpdater");

        if (code != 0) {
            responder.callback.callback(updater.getFailedResponse("Get app status failed"));
            return;
        }

        // These defaults are used when the list is null or lacks the package: status 0 and not
        // installing, so the reply still reports result true.
        int status = 0;
        boolean isInstalling = false;
        if (null != list) {
            Logger3.e("HonorUpdater", "HonorUpdaterBaseAbility.getAppStatus onStatusLoaded() list size = " + list.size());
            for (AppStatusInfo appStatusInfo : list) {
                // Null entries are skipped, and only the first entry whose package name matches is
                // used.
                if (null != appStatusInfo && packageName.equals(appStatusInfo.getPackageName())) {
                    Logger3.e("HonorUpdater", "HonorUpdaterBaseAbility.getAppStatus onStatusLoaded() list has the target Package: " + packageName);
                    status = appStatusInfo.getStatus();
                    isInstalling = HonorUpdater.isInstallingCode(updater, status);
                    break;
                }
            }
        }

        JSONObject statusJson = new JSONObject();
        try {
            statusJson.put("result", true);
            statusJson.put("appOnInstall", isInstalling);
            statusJson.put("message", StatusMessageProvider.getMessage(status, activity));
            responder.callback.callback(new Response(statusJson));
        } catch (JSONException e) {
            Logger3.i("HonorUpdater", "getFailedResponse(msg) jsonException");
            responder.callback.callback(HonorUpdater.jsonErrorResponse());
        }
    }
}
