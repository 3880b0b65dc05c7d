/*
 * Creates a BugTrackMessageService and a DataReportService for the given context and RPC address.
 * Both come from the same h instance, using the same aa object that received the address. The
 * static lastResult and instance fields are not assigned in this class.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public final class ReportClient {
    public BugTrackMessageService bugTrackService;
    public DataReportService dataReportService;
    public static DataReportResult lastResult;
    public static ReportClient instance;

    public ReportClient(Context context, String rpcAddress) {
        // Both fields start as null and are then replaced by the proxies built below.
        this.bugTrackService = null;
        this.dataReportService = null;
        aa factoryInfo = new aa();
        // The address is set on the aa object before either proxy is requested, so both services
        // receive it.
        factoryInfo.a(rpcAddress);
        h rpcProxyFactory = new h(context);
        this.bugTrackService = rpcProxyFactory.a(BugTrackMessageService.class, factoryInfo);
        this.dataReportService = rpcProxyFactory.a(DataReportService.class, factoryInfo);
    }
}
