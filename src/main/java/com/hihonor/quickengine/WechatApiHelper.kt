package com.hihonor.quickengine

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor

/**
 * Reads what the installed WeChat supports: its open API level is the value that WeChat declares
 * in its application meta-data, 0 when WeChat is not installed or declares none.
 */
object WechatApiHelper {
    private const val WECHAT_PACKAGE = "com.tencent.mm"
    private const val API_LEVEL_KEY = "com.tencent.mm.BuildInfo.OPEN_SDK_VERSION"

    @JvmStatic
    fun getApiLevel(context: Context): Int {
        return try {
            val info = context.packageManager.getApplicationInfo(WECHAT_PACKAGE, PackageManager.GET_META_DATA)
            info.metaData?.getInt(API_LEVEL_KEY, 0) ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    /** The outcome code of an offline pay request. */
    class OfflinePayResult {
        var code: Int = 0
    }

    /** Holds the cursor that a provider query gave, so the caller can close it on every path. */
    class CursorHolder {
        var cursor: Cursor? = null
    }
}
