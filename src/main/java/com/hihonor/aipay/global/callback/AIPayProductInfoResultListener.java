package com.hihonor.aipay.global.callback;

import com.hihonor.aipay.global.param.HosProductInfo;

/**
 * Product query callback: success gives a HosProductInfo, failure a code and message.
 */
public interface AIPayProductInfoResultListener {

    /**
     * 返回成功
     *
     * @param info 返回商品信息
     */
    void onSuccess(HosProductInfo info);

    /**
     * 返回失败
     *
     * @param code 错误码
     * @param msg 错误信息
     */
    void onFailure(int code, String msg);
}
