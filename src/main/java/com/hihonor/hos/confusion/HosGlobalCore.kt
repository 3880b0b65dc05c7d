/*
 * Forwards host requests to the HosCallClient IPC channel, using one shared instance that holds a
 * weakly referenced host Context. Every entry point first checks that the context is set and
 * returns or reports code 40025 if it is not. insertRecentServices also requires meta-data support
 * via recentServiceOperateCheck and runs the call synchronously. getCommonResources and
 * getBoothConfig also check the network, then enqueue asynchronous calls whose callbacks report to
 * the given listener.
 */
package com.hihonor.hos.confusion

import android.content.Context
import android.os.Bundle
import androidx.annotation.WorkerThread
import com.hihonor.hos.api.global.BoothConfigListener
import com.hihonor.hos.api.global.RecommendResListener
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos.utils.NetworkUtils
import com.hihonor.hos.utils.HosGetMetaDataUtil
import com.hihonor.hos.utils.toJson
import com.hihonor.hos_sdk_base.ipc.manager.HosCallClient
import com.hihonor.hos_sdk_base.ipc.model.HosRequest
import com.hihonor.hos_sdk_base.ipc.model.HosResponse
import com.hihonor.quickengine.BoothConfigCallback
import com.hihonor.quickengine.CommonResourceCallback
import com.hihonor.quickengine.toHashMap
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * HosGlobal入口类.
 */
class HosGlobalCore {
    /**
     * A weak reference lets this long-lived instance avoid pinning the host Context. getContext
     * returns null both before the field is assigned and after the Context is collected.
     */
    @JvmField
    var context: WeakReference<Context>? = null

    /**
     * Maps the string keys "0" to "6" to package names. The map is built only on first access, and
     * no method of this class reads it.
     */
    @JvmField
    val supportedAppsLazy: Lazy<Map<out String, String>> = lazy {
        mapOf("0" to "com.hihonor.brain",
            "1" to "com.hihonor.assistant",
            "2" to "com.hihonor.servicecenter",
            "3" to "com.hihonor.servicerecommend",
            "4" to "com.hihonor.hiboard",
            "5" to "com.hihonor.android.launcher",
            "6" to "com.hihonor.id"
        )
    }

    /**
     * The instance is created lazily on the first getInstance call and shared by every caller,
     * including ConfigHolder.
     */
    companion object {
        /**
         * One shared instance, created on the first getInstance call.
         */
        @JvmField
        val instanceLazy: Lazy<HosGlobalCore> = lazy { HosGlobalCore() }

        /**
         * the function to get instance
         */
        fun getInstance(): HosGlobalCore = instanceLazy.value
    }

    /**
     * get the hos global context
     *
     * @return context
     */
    fun getContext(): Context? = context?.get()

    /**
     * insert to the recent services to the hos
     *
     * @param services
     * @return HosResponse
     */
    @WorkerThread
    fun insertRecentServices(services: String): HosResponse {
        // Empty or whitespace-only input such as "  " returns 40036 before the context or IPC is
        // touched.
        if (services.isEmpty() || services.isBlank()) {
            return HosResponse(40036, "", "")
        }
        // A failed gate result (40025 or 273) is returned to the caller as is.
        val response = recentServiceOperateCheck()
        if (!response.isSuccess()) {
            return response
        }
        // The params take the form of a JSON object with mode "insert" and the caller's services
        // string.
        val params = mapOf("mode" to "insert",
            "services" to services).toJson()

        AppLogger.debug("HosGlobal->insertRecentServices->params:%s", params)
        val request = HosRequest.Builder()
            .setMethod("recentService")
            .setParams(params)
            .setIsZipExpected(true)
            .build()
        // execute blocks the calling thread until the response arrives, which is why the method is
        // marked @WorkerThread.
        return HosCallClient.getInstance().newCall(request).execute()
    }

    @Throws(JSONException::class)
    fun getCommonResources(
        param: String, bundle: Bundle?, commonResListener: RecommendResListener
    ) {
        // The checks run in the order init, network, param. The first failure reports its single
        // code to the listener and returns without sending a request.
        if (getContext() == null) {
            commonResListener.onCommonResFailed(40025)
            AppLogger.error(
                "HosGlobal->getCommonResources:%s", "has not init"
            )
            return
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            commonResListener.onCommonResFailed(768)
            AppLogger.error(
                "HosGlobal->getCommonResources:%s", "has not network"
            )
            return
        }
        // Only an empty string is rejected here; a blank string is sent on.
        if (param.isEmpty()) {
            commonResListener.onCommonResFailed(40027)
            AppLogger.error(
                "HosGlobal->getCommonResources:%s", "param is null"
            )
            return
        }
        var params: String = param

        // Extras are merged only for a non-empty bundle. In that case param must parse as a JSON
        // object, or JSONObject throws JSONException to the caller. extraInfo holds the bundle as
        // a JSON string, not a nested object.
        bundle?.let {
            if (it.size() > 0) {
                params = JSONObject(param).apply {
                    put("extraInfo", it.toHashMap().toJson())
                }.toString()
            }
        }

        val request = HosRequest.Builder()
            .setMethod("remoteCommonRes")
            .setParams(params)
            .build()
        AppLogger.info("HosGlobal->getCommonResources->start")
        // The call is asynchronous, and its result reaches commonResListener through
        // CommonResourceCallback.
        HosCallClient.getInstance().newCall(request)
            .enqueue(CommonResourceCallback(commonResListener))
    }

    fun getBoothConfig(
        map: Map<*, *>?, boothConfigListener: BoothConfigListener
    ) {
        // This method uses the same init and network gating as getCommonResources, but a null map
        // is accepted.
        if (getContext() == null) {
            boothConfigListener.onBothConfigFailed(40025)
            AppLogger.error(
                "HosGlobal->getBoothConfig:%s", "has not init"
            )
            return
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            boothConfigListener.onBothConfigFailed(768)
            AppLogger.error(
                "HosGlobal->getBoothConfig:%s", "has not network"
            )
            return
        }

        AppLogger.info("HosGlobal->getBoothConfig->start")

        // paramInfo is added only when map is non-null and its toJson result is non-null;
        // otherwise only the fixed version code and eventTime are sent.
        val paramMap = HashMap<String, Any>().apply {
            put("sdkVersionCode", "90014300")
            put("eventTime", System.currentTimeMillis())
            map?.let {
                it.toJson()?.let { json ->
                    put("paramInfo", json)
                }
            }
        }.toJson()
        AppLogger.debug("HosGlobal->getBoothConfig->start param:%s", paramMap)
        val request = HosRequest.Builder()
            .setMethod("remoteSpaceConfig")
            .setParams(paramMap)
            .build()
        // The call is asynchronous, and its outcome reaches boothConfigListener through
        // BoothConfigCallback.
        HosCallClient.getInstance().newCall(request)
            .enqueue(BoothConfigCallback(boothConfigListener))
    }

    /**
     * 最近服务相关的接口合法性校验
     * @return HosResponse
     */
    fun recentServiceOperateCheck(): HosResponse {
        if (getContext() == null) {
            AppLogger.info("HosGlobal->recentServiceOperateCheck:failure not init")
            return HosResponse(40025, "", "")
        }
        // 接口适配性校验
        getContext()?.let { hosContext ->
            val result = HosGetMetaDataUtil.getSupportBizValue(
                hosContext, "support_recent_service_operate"
            )
            // 没有配置相应meta-data默认不支持
            val operateRecentService = result as? Boolean
            // Only a Boolean true passes this check. A missing value or any non-Boolean value, for
            // example the string "true", yields 273.
            if (operateRecentService == null || !operateRecentService) {
                AppLogger.info("HosGlobal->recentServiceOperateCheck:manager not support")
                return HosResponse(273, "", "")
            }
            // 200 tells insertRecentServices to proceed.
            return HosResponse(200, "", "")
        }
        return HosResponse(40025, "", "")
    }
}
