/*
 * Answers a pause from the SDK through onCall, and reports one statistic per call. The statistic
 * uses the PAUSE action, the caller package, and the trace ID, package name and trace map from the
 * InstallInfo passed in at construction. The failure text comes from the HonorUpdater instance's
 * getFailedResponse.
 */
package org.brivirel.features.updater;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.Logger3;
import com.hihonor.updater.installsdk.api.ResultCallback;

import org.brivirel.bridge.Response;
import org.brivirel.third.sdk.base.ability.updater.UpdaterStatisticsManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes a pause request. Code 0 sends {result: true, message: ...} and END_SUCCESS. Any other
 * code sends getFailedResponse(description) and END_FAIL.
 */
public final class PauseResultCallback implements ResultCallback {
    private static final String TAG = "HonorUpdater";

    public final HonorUpdater updater;
    public final String packageName;
    public final HonorUpdater.InstallInfo params;
    public final ActionRequest request;

    public PauseResultCallback(HonorUpdater updater, String packageName, HonorUpdater.InstallInfo params, ActionRequest request) {
        this.updater = updater;
        this.packageName = packageName;
        this.params = params;
        this.request = request;
    }

    @Override
    public void onCall(int code, String description) {
        Logger3.d(TAG, "HonorUpdaterBaseAbility.pause onCall() code: " + code + " | " + description);

        // The bean gets its status in the branch below and is reported only after the reply has
        // been sent.
        UpdaterStatisticsManager.ActionReportBean reportBean =
                new UpdaterStatisticsManager.ActionReportBean(
                        packageName,
                        UpdaterStatisticsManager.UpdaterAction.PAUSE.getAction(),
                        params.info.getTraceID(),
                        params.info.getPackageName(),
                        params.traceMap);

        if (code == 0) {
            JSONObject result = new JSONObject();
            try {
                result.put("result", true);
                result.put("message", description);
                reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.END_SUCCESS;
                request.callback.callback(new Response(result));
            } catch (JSONException e) {
                // If building the success JSON fails, the outcome is recorded as END_FAIL and the
                // caller gets jsonErrorResponse instead.
                Logger3.error(TAG, "getFailedResponse(msg) jsonException");
                reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.END_FAIL;
                request.callback.callback(HonorUpdater.jsonErrorResponse());
            }
        } else {
            reportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.END_FAIL;
            request.callback.callback(updater.getFailedResponse(description));
        }

        // Reached on every branch, so each onCall sends exactly one report.
        UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(reportBean);
    }
}
