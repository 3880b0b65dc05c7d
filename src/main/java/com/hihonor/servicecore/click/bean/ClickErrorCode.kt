package com.hihonor.servicecore.click.bean

/**
 * Codes are not contiguous: 1 and the 1003 to 1014 codes stand apart from the 20017 to 20023
 * linkInfo check series.
 */
object ClickErrorCode {
    /**
     * 点击触发启动失败
     */
    const val CLICK_START_FAILED: Int = 1

    /**
     * 包名不存在
     */
    const val PKG_NOT_INSTALL: Int = 1003

    /**
     * 不支持 dp 跳转
     */
    const val UNSUPPORTED_DP: Int = 1004

    /**
     * 版本过低
     */
    const val VERSION_IS_LOW: Int = 1014

    /**
     * linkType 为空
     */
    const val LINKTYPE_IS_NULL = 20017

    /**
     * deepLink 为空
     */
    const val DEEPLINK_IS_NULL = 20018

    /**
     * sdkType 为空
     */
    const val SDKTYPE_IS_NULL = 20019

    /**
     * sdkType 为非数字
     */
    const val SDKTYPE_NAN = 20020

    /**
     * sdkAppId 为空
     */
    const val SDK_APPID_IS_NULL = 20021

    /**
     * linkInfo 中的某项参数为空
     */
    const val PARAM_IS_NULL = 20022
    // 其他错误
    const val CLICK_OTHER_ERROR = 20023
}
