/*
 * Sends app download, recall, install and permission requests to a HOS service through
 * HosCallClient, and checks whether those features are available. The download/recall and
 * direct-install methods build their parameters the same way. If package metadata sets the
 * extended-ability flag, resource and extra go into a JSON map; otherwise only the raw resource
 * string is sent. The call is enqueued and its response is forwarded to the optional callback. The
 * two query methods block on execute() and map the response to integer codes. The support checks
 * need a context from HosGlobalCore or ConfigHolder.
 */
package com.hihonor.hos.confusion

import android.content.pm.PackageManager
import com.hihonor.hos.api.appdownload.callback.IDownOrRecallCallback
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos.utils.toJson
import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback
import com.hihonor.hos_sdk_base.ipc.manager.HosCallClient
import com.hihonor.hos_sdk_base.ipc.model.HosRequest
import com.hihonor.hos_sdk_base.ipc.model.HosResponse
import com.hihonor.hos_sdk_base.utils.HosBaseSdkUtil
import com.hihonor.updater.installsdk.api.DownloadInstallClient

object OperationResUtil {

    fun openAppDownOrRecallPage(callback: IDownOrRecallCallback?, resource: String?, extra: String?) {
        AppLogger.info("OperationResUtil->openAppDownOrRecallPage start")
        // With the flag set, the parameters become a map like {"resource": "...", "extra": "..."},
        // with null inputs turned into empty strings. Without the flag, resource is passed as is,
        // possibly null, and extra is dropped.
        val strJson = if (isDownOrRecallAbilitySupported("support_down_or_recall_app_ext")) {
            val jsonMap = HashMap<String, String>()
            jsonMap["resource"] = resource ?: ""
            jsonMap["extra"] = extra ?: ""
            jsonMap.toJson()
        } else resource
        val request = HosRequest.Builder()
                .setMethod("exeSfDownOrRecallApp")
                .setParams(strJson)
                .build()
        val hosCall = HosCallClient.getInstance().newCall(request)
        // The request is sent without waiting. A null response is reported to the callback as code
        // 9002 with null data; otherwise the service's code, message and data are passed through
        // unchanged.
        hosCall.enqueue(object : HosResponseCallback() {
            override fun onResponse(response: HosResponse?) {
                response?.let {
                    callback?.onResult(it.code, it.message, it.data)
                } ?: run {
                    callback?.onResult(9002, "AIDL CALLBACK IS NULL", null)
                }
                AppLogger.info("OperationResUtil-> openAppDownOrRecallPage->code:${response?.code},msg:${response?.message}")
            }
        })
    }

    fun installAppDirect(callback: IDownOrRecallCallback?, resource: String?, extra: String?) {
        AppLogger.info("OperationResUtil->installAppDirect start")

        // Uses the same parameter rule as openAppDownOrRecallPage; only the service method name
        // differs.
        val strJson = if (isDownOrRecallAbilitySupported("support_down_or_recall_app_ext")) {
            val jsonMap = HashMap<String, String>()
            jsonMap["resource"] = resource ?: ""
            jsonMap["extra"] = extra ?: ""
            jsonMap.toJson()
        } else resource
        val request = HosRequest.Builder()
                .setMethod("exeSfDirectInstallApp")
                .setParams(strJson)
                .build()
        val hosCall = HosCallClient.getInstance().newCall(request)
        hosCall.enqueue(object : HosResponseCallback() {
            override fun onResponse(response: HosResponse?) {
                response?.let {
                    callback?.onResult(it.code, it.message, it.data)
                } ?: run {
                    callback?.onResult(9002, "AIDL CALLBACK IS NULL", null)
                }
                AppLogger.info("OperationResUtil-> dIA->code:${response?.code},msg:${response?.message}")
            }
        })
    }


    /**
     * Asks the service through hosInstallAppMethod whether the app can be installed: the code
     * parsed from its data, or 400004 when the call fails or the data is no number.
     */
    fun queryDownloadInstallAbility(params: String?, startTime: Long): Int {
        val request = HosRequest.Builder()
            .setMethod("hosInstallAppMethod")
            .setParams(params)
            .build()
        // execute() blocks the calling thread until the service answers.
        val result = HosCallClient.getInstance().newCall(request).execute()
        // A successful call with data "200" returns 200. A successful call with null or
        // non-numeric data, or a failed call, returns 400004.
        val code = if (result.isSuccess) result.data?.toIntOrNull() ?: 400004 else 400004
        // startTime is used only to log the elapsed milliseconds.
        AppLogger.debug("OperationResUtil->queryDownloadInstallAbility->time:" + (System.currentTimeMillis() - startTime))
        return code
    }

    /**
     * Asks the service through hosCheckAppPermission about the app's permissions: 200 when the
     * call succeeds, -5 otherwise.
     */
    fun queryAppPermission(params: String, startTime: Long): Int {
        val request = HosRequest.Builder()
            .setMethod("hosCheckAppPermission")
            .setParams(params)
            .build()
        val result = HosCallClient.getInstance().newCall(request).execute()
        // The response data is ignored; only the success flag decides between 200 and -5.
        val code = if (result.isSuccess) 200 else -5
        AppLogger.info("CAP-> queryAppPermission retResult:" + code + ", time:" + (System.currentTimeMillis() - startTime))
        return code
    }

    /**
     * 是否支持新能力
     */
    fun isDownOrRecallAbilitySupported(ability: String?): Boolean {
        // Without a context the check returns false before the package manager is queried.
        val context = HosGlobalCore.getInstance().getContext() ?: run {
            AppLogger.warn("OperationResUtil->getHosManagerDownOrRecallAbility->context is null")
            return false
        }
        // The package whose metadata is read is the second value of the pair from
        // actionAndPackageNamePair; a blank name means not supported.
        val packageName = HosBaseSdkUtil.actionAndPackageNamePair(context).second
        if (packageName.isBlank()) {
            AppLogger.warn("OperationResUtil->getHosManagerDownOrRecallAbility->packageName is null")
            return false
        }
        // getApplicationInfo throws when the package is not installed. That is caught here,
        // leaving metadata null and the result false.
        val metaData = try {
            context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)?.metaData
        } catch (e: Exception) {
            AppLogger.error("OperationResUtil->getHosManagerDownOrRecallAbility->${e.message}")
            null
        }

        // A metadata key that is absent or not a boolean yields false, so only an explicit true
        // enables the extended parameter format.
        val result = metaData?.getBoolean(ability, false) ?: false
        AppLogger.warn("OperationResUtil->getHosManagerDownOrRecallAbility->result:$result")
        return result
    }

    fun isDownloadInstallSupported(): Int {
        // This first gate decides 400002 (version not supported) without calling
        // isDownloadInstallEnable.
        val isSupport = DownloadInstallClient.checkVersionSupport(ConfigHolder.hostContextLazy.value)
        AppLogger.info("HOS_DownApp checkVersionSupport-> isSupport: $isSupport")
        return if (!isSupport) {
            400002
        } else {
            var isInstallEnable = false
            // An exception leaves isInstallEnable false, so a failing check reports 400008, the
            // same as a disabled feature.
            try {
                isInstallEnable = DownloadInstallClient.isDownloadInstallEnable(ConfigHolder.hostContextLazy.value)
                AppLogger.info("HOS_DownApp isDownloadInstallEnable-> installEnable: $isInstallEnable")
            } catch (e: Exception) {
                AppLogger.error("HOS_DownApp isDownloadInstallEnable-> e: ${e.message}")
            }
            // The final codes are 400002 for an unsupported version, 400008 for install not
            // enabled, and 200 when both checks pass.
            if (!isInstallEnable) {
                400008
            } else 200
        }
    }

}
