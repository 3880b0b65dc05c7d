// Stand-in for the Alipay SDK (not served): no payment service, so payments fail.
package com.alipay.tscenter.biz.rpc.deviceFp;

/** The Alipay security-centre RPC for bug reports. */
public interface BugTrackMessageService {
}
