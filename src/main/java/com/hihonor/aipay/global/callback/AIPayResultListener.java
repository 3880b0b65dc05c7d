package com.hihonor.aipay.global.callback;

/**
 * Single result callback carrying a code, a message and a type string.
 */
public interface AIPayResultListener {

    /**
     * 返回结果
     *
     * @param code 错误码
     * @param msg 返回消息
     * @param type type
     */
    void onResultInvoke(int code, String msg, String type);
}
