/*
 * Serializable pair of a status and a biz order number, both read-only after construction.
 */
package com.hihonor.aipay.global.param;

import java.io.Serializable;

public class CallResultData implements Serializable {
    private String status;
    private String bizOrderNo;

    /**
     * Defaults both values to empty strings rather than null, while the two-argument form stores
     * its values as given.
     */
    public CallResultData() {
        this.status = "";
        this.bizOrderNo = "";
    }

    public CallResultData(String status, String bizOrderNo) {
        this.status = status;
        this.bizOrderNo = bizOrderNo;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public String getStatus() {
        return status;
    }
}
