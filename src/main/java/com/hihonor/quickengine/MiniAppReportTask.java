package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.utils.QUAUtil;

import java.util.ArrayList;

/**
 * Captures the report fields at construction; run builds the entry list and queues it for sending.
 */
public final class MiniAppReportTask implements Runnable {

    public final MiniAppInfo appInfo;

    public final String actionType;
    public final String subActionType;

    public final String reserves;

    public final String reserves2;

    public final String reserves3;

    public final String reserves4;

    public final String reserves5;

    public MiniAppReportTask(MiniAppInfo miniAppInfo, String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.appInfo = miniAppInfo;
        this.actionType = str;
        this.subActionType = str2;
        this.reserves = str3;
        this.reserves2 = str4;
        this.reserves3 = str5;
        this.reserves4 = str6;
        this.reserves5 = str7;
    }

    @Override
    public void run() {
        MiniAppInfo miniAppInfo = this.appInfo;
        String str = this.actionType;
        String str2 = this.subActionType;
        String str3 = this.reserves;
        String str4 = this.reserves2;
        String str5 = this.reserves3;
        String str6 = this.reserves4;
        String str7 = this.reserves5;
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(ReportDataBuilder.newBaseEntries());
        // The app type is "0" when no MiniAppInfo is given.
        arrayList.addAll(ReportDataBuilder.newMiniAppEntries(miniAppInfo, null, null, str, str2, str3, str4, str5,
                miniAppInfo != null ? MiniAppReportHelper.getAppType(miniAppInfo) : "0", "", str6, str7));
        arrayList.addAll(ReportDataBuilder.newDeviceEntries());
        // Outside the QQ host, appInfo is dereferenced for customInfo, so it must be non-null
        // there.
        if (!QUAUtil.isQQApp()) {
            arrayList.addAll(ReportDataBuilder.newAppEntries());
            arrayList.add(ReportDataBuilder.newEntry("customInfo", miniAppInfo.customInfo));
        }
        QMLog.e("MiniProgramLpReportDC04239",
                " reportWithR9 is isQQApp " + (QUAUtil.isQQApp() || QUAUtil.isMicroApp()));
        // Report type 12 is used for hosts that are neither QQ nor micro app; otherwise 2.
        ReportData reportData = ReportDataBuilder.buildReportData(arrayList,
                !QUAUtil.isQQApp() && !QUAUtil.isMicroApp() ? 12 : 2);
        ReportManager reportManager = ReportManager.instance;
        // The add is posted to the handler, so flushIfNeeded is called right after posting, not
        // after the add has run.
        reportManager.handler.post(new AddReportRunnable(reportManager, reportData));
        reportManager.flushIfNeeded();
    }
}
