/*
 * Handles the result of an updater cancel request: it answers the waiting action request with a
 * success or failure response and records a CANCEL action report for the outcome. The constructor
 * captures the updater, request id, install info and action request, and onCall uses them to build
 * the response and the report.
 */
package org.brivirel.features.updater;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.Logger3;
import com.hihonor.updater.installsdk.api.ResultCallback;

import org.brivirel.bridge.Response;
import org.brivirel.third.sdk.base.ability.updater.UpdaterStatisticsManager;
import org.json.JSONException;
import org.json.JSONObject;

public final class CancelCallback implements ResultCallback {
    public final String requestId;
    /**
     * Supplies the trace ID, package name and trace map for the statistics report.
     */
    public final HonorUpdater.InstallInfo request;
    public final ActionRequest context;
    public final HonorUpdater updater;

    public CancelCallback(HonorUpdater updater, String requestId, HonorUpdater.InstallInfo installInfo, ActionRequest actionRequest) {
        this.updater = updater;
        this.requestId = requestId;
        this.request = installInfo;
        this.context = actionRequest;
    }

    @Override
    public final void onCall(int result, String msg) {
        Logger3.e("HonorUpdater", "HonorUpdaterBaseAbility.cancel onCall() code: " + result + " | " + msg);
        // The report is built before branching, so each outcome below only sets its status.
        UpdaterStatisticsManager.ActionReportBean report = new UpdaterStatisticsManager.ActionReportBean(this.requestId,
                UpdaterStatisticsManager.UpdaterAction.CANCEL.getAction(), this.request.info.getTraceID(),
                this.request.info.getPackageName(), this.request.traceMap);
        HonorUpdater honorUpdater = this.updater;
        ActionRequest actionRequest = this.context;

        // A result code of 0 means the cancel succeeded
        if (result == 0) {
            JSONObject innerObj = new JSONObject();
            // If a JSON put throws, the caller has not yet been answered, so it gets the JSON
            // error response instead and the report is marked END_FAIL.
            try {
                innerObj.put("result", true);
                innerObj.put("message", msg);
                actionRequest.callback.callback(new Response(innerObj));
                report.status = UpdaterStatisticsManager.ActionReportBean.Status.END_SUCCESS;
            } catch (JSONException e) {
                Logger3.i("HonorUpdater", "getFailedResponse(msg) jsonException");
                report.status = UpdaterStatisticsManager.ActionReportBean.Status.END_FAIL;
                actionRequest.callback.callback(HonorUpdater.jsonErrorResponse());
            }
        } else {
            report.status = UpdaterStatisticsManager.ActionReportBean.Status.END_FAIL;
            // For any nonzero code, the updater builds the failure response from the SDK message.
            actionRequest.callback.callback(honorUpdater.getFailedResponse(msg));
        }

        // Every path reaches this point, so each cancel result is reported once, after the caller
        // has been answered.
        UpdaterStatisticsManager.Holder.INSTANCE.reportAppAction(report);
    }
}
