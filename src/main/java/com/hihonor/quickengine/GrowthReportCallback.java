/*
 * Receives the result of an asynchronous report call and only logs it at debug level, printing the
 * success flag and the response JSON under a fixed tag.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import org.json.JSONObject;

public final class GrowthReportCallback implements AsyncResult {
    public GrowthReportCallback() {
    }
    @Override
    public final void onReceiveResult(final boolean success, final JSONObject stReportExecuteRsp) {
        QMLog.d("GameGrowthGuardianManager", "onReceived() called with: success = [" + success + "], stReportExecuteRsp = [" + stReportExecuteRsp + ']');
    }
}
