// Stand-in for the Alipay SDK (not served): no payment service, so payments fail.
package com.alipay.tscenter.biz.rpc.report.general;

/** The Alipay security-centre RPC for device reports. */
public interface DataReportService {
}
