/*
 * Reads the WeChat SDK app id once from this application's own manifest meta-data and shares it as
 * a lazily computed top-level value.
 */
package com.hihonor.servicecore.click.wechat

import android.content.pm.PackageManager
import com.hihonor.servicecore.utils.LogUtils
import com.hihonor.servicecore.utils.SensInfo
import com.hihonor.servicecore.utils.SensInfoLogUtils
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext

val mWeChatAppId by lazy {
    var appId = ""
    try {
        SensInfoLogUtils.printSensLog(SensInfo.getSensInfo(), "weChatAppId", "读取应用软件列表")
        val appInfo = serviceCoreGlobalContext.packageManager.getApplicationInfo(
            serviceCoreGlobalContext.packageName,
            PackageManager.GET_META_DATA
        )
        // A missing meta-data bundle or key gives an empty string, as does a
        // NameNotFoundException; jumpToWechat answers an empty id with 0.
        appId = appInfo.metaData?.getString("com.tencent.mm.opensdk.APP_ID") ?: ""
        LogUtils.d("init weChatAppId: $appId")
    } catch (e: PackageManager.NameNotFoundException) {
        LogUtils.tag("WechatUtils.error")
        LogUtils.e(e)
    }
    appId
}
