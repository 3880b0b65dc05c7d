package com.hihonor.aipay.global.callback;

import android.content.Intent;

/**
 * Preload callback: success hands over an Intent, failure a code and message.
 */
public interface AIPayPreLoadListener {

    /**
     * 返回成功
     *
     */
    void onPreLoadSuccess(Intent intent);

    /**
     * 返回失败
     *
     * @param code 错误码
     * @param msg 错误信息
     */
    void onPreLoadFailed(int code, String msg);
}
