/*
 * Integer resource ids for the app id and key strings, grouped in a class with no instances.
 */
package com.hihonor.ad;

/**
 * 字符串资源
 */
public final class R$string {
    private R$string() {}
    /**
     * 应用id
     */
    public static final int ad_sdk_appid = 2131820596;
    /**
     * 应用密钥
     */
    public static final int ad_sdk_appkey = 2131820597;
    public static final int wx_sdk_appid = 2131821384;
}
