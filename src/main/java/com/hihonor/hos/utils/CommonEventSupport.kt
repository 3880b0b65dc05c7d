/*
 * Reads two pieces of host configuration: a frequency-control whitelist loaded from a JSON asset
 * into a string map, and a boolean meta-data flag in the host application's manifest that enables
 * common event tracking. Both take their context from HosGlobalCore, so they give an empty map or
 * false while that context is null. The whitelist keeps whatever it built on first access, even an
 * empty map.
 */
package com.hihonor.hos.utils

import android.content.pm.PackageManager
import androidx.core.util.component1
import androidx.core.util.component2
import com.hihonor.hos.confusion.HosGlobalCore
import com.hihonor.hos_sdk_base.utils.HosBaseSdkUtil
import com.hihonor.quickengine.appendExceptionMessage
import org.json.JSONObject
import java.io.IOException
import java.io.InputStreamReader

object CommonEventSupport {


    // 从 assets 读取频控白名单
    val whitelistLazy = lazy {
        val dataMap = HashMap<String, String>()
        val context = HosGlobalCore.getInstance().getContext()
        val jsonObject = if (context == null) {
            LogHelper.LogWriter.warn("AIDLUtil  getXMLResourceParser context is null")
            null
        } else {
            var jsonText = ""
            val assets = context.assets
            try {
                InputStreamReader(assets.open("frequency_control_whitelist.json")).use {
                    jsonText = it.readText()
                }
            } catch (e: IOException) {
                LogHelper.LogWriter.exception(e)
            } catch (e: Throwable) {
                LogHelper.LogWriter.exception(e)
            }
            // A blank or unreadable asset gives no JSONObject, so the map stays empty. Otherwise
            // each top-level key is stored with its value as returned by getString.
            if (jsonText.isBlank()) null else JSONObject(jsonText)
        }
        jsonObject?.apply {
            val keys = this.keys()
            for (key in keys) {
                val value = this.getString(key)
                dataMap[key] = value
            }
        }
        return@lazy dataMap
    }

    // 读取应用 meta-data 中的 support_provider_common_event_track 配置
    fun isCommonEventTrackSupported(): Boolean {
        val context = HosGlobalCore.getInstance().getContext()
        if (context == null) {
            AppLogger.debug("HosGlobal->getHosManagerCommonEventSupportState->context is null")
            return false
        }
        // Only the package name from the pair is used. A blank name returns false without any
        // manifest lookup.
        val (_, packageName) = HosBaseSdkUtil.actionAndPackageNamePair(context)
        if (packageName.isBlank()) {
            AppLogger.debug("HosGlobal->getHosManagerCommonEventSupportState->packageName is null")
            return false
        }
        var result: Boolean
        try {
            val appInfo = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            // A missing meta-data bundle or a missing key both count as false, and any exception
            // from the lookup also falls back to false.
            result = appInfo.metaData?.getBoolean("support_provider_common_event_track", false)
                ?: false
        } catch (e: Exception) {
            AppLogger.error(appendExceptionMessage(e,
                StringBuilder("HosGlobal->getHosManagerCommonEventSupportState->")))
            result = false
        }

        AppLogger.debug("HosGlobal->getHosManagerCommonEventSupportState->result:$result")
        return result
    }
}
