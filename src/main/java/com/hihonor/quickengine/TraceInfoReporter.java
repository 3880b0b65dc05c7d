/*
 * Receives trace statistics and posts a report task to the SDK's sub-thread handler. The task is
 * tagged with the mini app's id and the reportToMain flag fixed at construction.
 */
package com.hihonor.quickengine;

import com.tencent.mobileqq.triton.statistic.GetTraceInfoCallback;
import com.tencent.mobileqq.triton.statistic.TraceStatistics;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.model.MiniAppBaseInfo;

import org.jetbrains.annotations.NotNull;

public final class TraceInfoReporter implements GetTraceInfoCallback {
    public final MiniAppOwner miniAppOwner;
    public final boolean reportToMain;

    public TraceInfoReporter(MiniAppOwner miniAppOwner, boolean reportToMain) {
        this.miniAppOwner = miniAppOwner;
        this.reportToMain = reportToMain;
    }

    @Override
    public final void onGetTraceInfo(@NotNull TraceStatistics traceInfo) {
        // The app info is read when the callback fires, and an empty id is used when it is not
        // set.
        MiniAppBaseInfo miniAppBaseInfo = miniAppOwner.appInfo;
        ThreadManager.getSubThreadHandler().post(
                new TraceReportTask(traceInfo, true, miniAppBaseInfo != null ? miniAppBaseInfo.appId : "", reportToMain));
    }
}
