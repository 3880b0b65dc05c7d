// Stand-in for the Alipay SDK (not served): its result statuses, with the codes that Alipay documents.
package com.alipay.sdk.app;

/** A pay result status: its code and memo. */
public enum c {
    SUCCEEDED(9000, "处理成功"),
    FAILED(4000, "系统繁忙，请稍后再试"),
    CANCELED(6001, "用户取消"),
    NETWORK_ERROR(6002, "网络连接异常"),
    PARAMS_ERROR(4001, "参数错误"),
    DOUBLE_REQUEST(5000, "重复请求"),
    PAY_WAITTING(8000, "支付结果确认中");

    private final int code;
    private final String memo;

    c(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    /** The status of a code; an unknown code reads as FAILED. */
    public static c b(int code) {
        for (c status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return FAILED;
    }

    public int b() {
        return code;
    }

    public String a() {
        return memo;
    }
}
