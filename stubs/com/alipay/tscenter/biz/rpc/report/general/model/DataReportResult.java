// Stand-in for the Alipay SDK (not served): no payment service, so payments fail.
package com.alipay.tscenter.biz.rpc.report.general.model;

/** The answer of a device report. */
public class DataReportResult {
    public boolean success;
    public String resultCode;
    public String resultData;
}
