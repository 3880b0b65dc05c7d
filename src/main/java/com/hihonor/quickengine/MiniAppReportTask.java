/*
 * Builds one mini-app report record when run and hands it to the shared ReportManager. Entries are
 * merged in this order: base entries, mini-app entries from the captured fields, device entries,
 * and, outside the QQ host, app entries plus customInfo. The list is packed into ReportData with a
 * host-dependent type code and posted to the manager's handler.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.utils.QUAUtil;

import java.util.ArrayList;

public final class MiniAppReportTask implements Runnable {

    public final MiniAppInfo appInfo;

    public final String actionType;
    public final String subActionType;

    public final String reserves;

    public final String reserves2;

    public final String reserves3;

    public final String reserves4;

    public final String reserves5;

    public MiniAppReportTask(MiniAppInfo appInfo, String actionType, String subActionType, String reserves, String reserves2, String reserves3, String reserves4, String reserves5) {
        this.appInfo = appInfo;
        this.actionType = actionType;
        this.subActionType = subActionType;
        this.reserves = reserves;
        this.reserves2 = reserves2;
        this.reserves3 = reserves3;
        this.reserves4 = reserves4;
        this.reserves5 = reserves5;
    }

    @Override
    public void run() {
        MiniAppInfo miniAppInfo = this.appInfo;
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(ReportDataBuilder.newBaseEntries());
        // The app type falls back to "0" when no app info was given.
        arrayList.addAll(ReportDataBuilder.newMiniAppEntries(miniAppInfo, null, null, this.actionType, this.subActionType, this.reserves, this.reserves2, this.reserves3,
                miniAppInfo != null ? MiniAppReportHelper.getAppType(miniAppInfo) : "0", "", this.reserves4, this.reserves5));
        arrayList.addAll(ReportDataBuilder.newDeviceEntries());
        // This branch reads customInfo without a null check, so appInfo must be non-null when not
        // running in the QQ host.
        if (!QUAUtil.isQQApp()) {
            arrayList.addAll(ReportDataBuilder.newAppEntries());
            arrayList.add(ReportDataBuilder.newEntry("customInfo", miniAppInfo.customInfo));
        }
        QMLog.e("MiniProgramLpReportDC04239",
                " reportWithR9 is isQQApp " + (QUAUtil.isQQApp() || QUAUtil.isMicroApp()));
        // Type code 2 is used inside the QQ or micro-app host, and 12 otherwise.
        ReportData reportData = ReportDataBuilder.buildReportData(arrayList,
                !QUAUtil.isQQApp() && !QUAUtil.isMicroApp() ? 12 : 2);
        ReportManager reportManager = ReportManager.instance;
        // The add runs on the handler's thread. flushIfNeeded is called right after posting,
        // without waiting for the add to run.
        reportManager.handler.post(new AddReportRunnable(reportManager, reportData));
        reportManager.flushIfNeeded();
    }
}
