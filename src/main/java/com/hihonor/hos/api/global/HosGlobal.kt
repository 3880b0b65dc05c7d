/*
 * Exposes a single entry object through which a host app reaches the HOS service over IPC. `init`
 * must run first: it stores the context weakly in `HosGlobalCore` and prepares `HosCallClient`,
 * and `checkInit` and `getHosAppInfo` depend on that context. Most methods build a `HosRequest`
 * with a method name and JSON params. They send it either with `execute`, which waits for a
 * `HosResponse` and so is marked `@WorkerThread`, or with `enqueue(null)`, which sends it without
 * a callback. The recent-service calls first run `recentServiceOperateCheck` and return its
 * response unchanged when it fails. Show ids live in the shared `ShowIdHolder` map.
 */
package com.hihonor.hos.api.global

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.WorkerThread
import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.CommonConfigInfo
import com.hihonor.hos.api.operation.model.CommonReport
import com.hihonor.hos.confusion.CallClientHolder
import com.hihonor.hos.confusion.HosGlobalCore
import com.hihonor.hos.confusion.ShowIdHolder
import com.hihonor.hos.core.operation.resource.OperationResourceImpl
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos.utils.CommonEventSupport
import com.hihonor.hos.utils.HosHAUtils
import com.hihonor.hos.utils.LogHelper
import com.hihonor.hos.utils.fromJson
import com.hihonor.hos.utils.toJson
import com.hihonor.hos_sdk_base.ipc.manager.HosCallClient
import com.hihonor.hos_sdk_base.ipc.model.HosRequest
import com.hihonor.hos_sdk_base.ipc.model.HosResponse
import com.hihonor.quickengine.toHashMap
import java.lang.ref.WeakReference
import java.util.UUID
import org.json.JSONObject

object HosGlobal {

    /**
     * 是否已初始化
     *
     * @return 已设置context时返回true
     */
    fun checkInit(): Boolean {
        // Reports only whether a context is currently available from the core holder. It does not
        // check whether the IPC client was initialised.
        return HosGlobalCore.getInstance().getContext() != null
    }

    /**
     * 通用配置查询接口
     *
     * @param params 请求参数
     */
    @WorkerThread
    fun commonConfig(params: String): HosResponse {
        AppLogger.debug("HosGlobal->commonConfig->params:%s", params)
        // `execute` waits for the reply, so this must not run on the main thread.
        // `getHosManagerVersionCode` sends the same method name with the same zip-expected flag.
        return HosCallClient.getInstance()
            .newCall(
                HosRequest.Builder()
                    .setMethod("hosCommonConfigMethod")
                    .setParams(params)
                    .setIsZipExpected(true)
                    .build()
            ).execute()
    }

    /**
     * 公共埋点上报接口
     *
     * @param report      事件体信息
     * @param useProvider 为true且支持时同步上报，否则异步执行
     *
     */
    fun commonEvent(report: CommonReport, useProvider: Boolean = false) {
        AppLogger.info("HosGlobal->commonEvent->report:%s", report)
        // Values are typed `String?`, so a null `eventSource`, `eventType` or `eventData` is still
        // put in as a key with a null value.
        val params = mutableMapOf<String, String?>()
        params["eventFlag"] = "1"
        params["eventSource"] = report.eventSource
        params["eventType"] = report.eventType
        params["eventData"] = report.eventData
        // `eventId` is added only when it is non-null, so the key is absent otherwise rather than
        // null.
        report.eventId?.let { params["eventId"] = it }
        AppLogger.info("HosGlobal->commonEvent->params:%s", params.toJson())

        // The flag is overwritten after the first log line, so every request sent below carries
        // `eventFlag` "0"; the "1" value is only ever logged.
        params["eventFlag"] = "0"
        AppLogger.info("HosGlobal->commonEvent->params:%s", params.toJson())
        // The blocking path needs both the caller's flag and `CommonEventSupport` to agree. The
        // response code is only logged and never returned, so callers learn nothing about the
        // outcome either way.
        if (useProvider && CommonEventSupport.isCommonEventTrackSupported()) {
            val responseData = CallClientHolder.callClientLazy.value
                .newCall(
                    HosRequest.Builder()
                        .setMethod("exeCommonEventTrack")
                        .setParams(params.toJson())
                        .build()
                ).execute()
            AppLogger.debug("HosGlobal->onReportByProvider code: ${responseData.code}")
        } else {
            // With a null callback the queued call's result is dropped. Both branches use the
            // lazily created client in `CallClientHolder` rather than
            // `HosCallClient.getInstance()`.
            CallClientHolder.callClientLazy.value
                .newCall(
                    HosRequest.Builder()
                        .setMethod("exeCommonEventTrack")
                        .setParams(params.toJson())
                        .build()
                ).enqueue(null)
        }
    }

    /**
     * 创建运营资源实例接口
     *
     * @param resourceJsonStr 资源json字符串
     * @return OperationResource 创建的实例，校验失败时返回null
     */
    fun createOperationResource(resourceJsonStr: String): OperationResource? {
        AppLogger.info("HosGlobal->createOperationResource->resourceJsonStr:%s", resourceJsonStr)
        val resource = OperationResourceImpl(resourceJsonStr)
        // The resource counts as valid only if `getResourceInfo` returns non-null without
        // throwing. For example, if reading the resource info throws, the exception is logged,
        // `isValid` is false and the caller gets null instead of a broken instance.
        val isValid = try {
            resource.getResourceInfo() != null
        } catch (e: Exception) {
            LogHelper.logException(e, "log_hos_sdk->OperationResource->checkValid has Exception:%s", arrayOf(e.message))
            false
        }
        return if (!isValid) {
            null
        } else {
            resource
        }
    }

    /**
     * hos中处理删除指定服务
     *
     * @param id 服务id
     * @return id为空时返回错误码40036
     */
    @WorkerThread
    fun deleteRecentService(id: String): HosResponse {
        val holder = HosGlobalCore.getInstance()
        // `isBlank` already covers the empty case, so whitespace-only ids such as "  " also return
        // 40036 with empty message and data, before any check or IPC call.
        if (id.isEmpty() || id.isBlank()) {
            return HosResponse(40036, "", "")
        }
        // A failed check response is returned as is. Only on success is it replaced by the IPC
        // reply, e.g. params `{"mode":"delete","id":"abc"}` for id "abc".
        var response = holder.recentServiceOperateCheck()
        if (response.isSuccess()) {
            val params = mapOf("mode" to "delete", "id" to id).toJson()
            AppLogger.debug("HosGlobal->deleteRecentService->params:%s", params)
            response = HosCallClient.getInstance()
                .newCall(
                    HosRequest.Builder()
                        .setMethod("recentService")
                        .setParams(params)
                        .build()
                ).execute()
        }
        return response
    }

    /**
     * 运营区config配置查询接口，通过boothConfigListener回调结果
     *
     * @param boothConfigListener 查询回调
     *
     */
    fun getBoothConfig(boothConfigListener: BoothConfigListener) {
        // Passes null params, so the core holder decides what a parameterless booth query sends.
        HosGlobalCore.getInstance().getBoothConfig(null, boothConfigListener)
    }

    /**
     * 运营区config配置查询接口，通过boothConfigListener回调结果
     *
     * @param params 请求参数 可传map.
     * @param boothConfigListener 查询回调
     *
     */
    fun getBoothConfig(params: Map<String, Any>, boothConfigListener: BoothConfigListener) {
        HosGlobalCore.getInstance().getBoothConfig(params, boothConfigListener)
    }

    /**
     * 资源查询接口，通过recommendResListener回调结果
     *
     * @param param 请求参数
     * @param recommendResListener 查询回调
     */
    fun getCommonResources(param: String, recommendResListener: RecommendResListener) {
        // Uses the same core call as `getRecommendResources` but with no header bundle.
        HosGlobalCore.getInstance().getCommonResources(param, null, recommendResListener)
    }

    /**
     * 获取服务信息
     *
     * @param indexList service index list，为空时查询全部
     * @return 索引到版本号的json字符串，未初始化时返回null
     *
     */
    fun getHosAppInfo(indexList: List<String>? = null): String? {
        val holder = HosGlobalCore.getInstance()
        LogHelper.info("log_hos_sdk->HosGlobal->getHosAppInfo->start->indexList:$indexList")
        // Returns null before any lookup if no context is available. An initialised SDK with no
        // matching apps instead yields "{}".
        if (holder.getContext() == null) {
            LogHelper.error("log_hos_sdk->HosGlobal->getHosAppInfo:%s", "has not init")
            return null
        }
        // A null or empty list selects every supported app. Otherwise only the listed indexes that
        // exist in the supported map are kept, and unknown indexes are silently dropped.
        val indexMap: Map<out String, String> = if (indexList.isNullOrEmpty()) {
            holder.supportedAppsLazy.value
        } else {
            holder.supportedAppsLazy.value.filter { indexList.contains(it.key) }
        }
        val result = JSONObject()
        val packageManager: PackageManager = holder.getContext()?.packageManager ?: return null
        for ((index, pkgName) in indexMap) {
            // `getPackageInfo` throws for a package that is not installed. The exception is logged
            // and that index is left out of the result rather than failing the whole call.
            val packageInfo: PackageInfo? = try {
                packageManager.getPackageInfo(pkgName, 0)
            } catch (e: Exception) {
                LogHelper.error("log_hos_sdk->HosGlobal->getHosAppInfo->pkgName:$pkgName,e:${e.message}")
                LogHelper.printThrowable(e)
                null
            }
            LogHelper.debug(
                "log_hos_sdk->HosGlobal->getPackageInfoByName->pkgName:%s,pkgInfo is not null:%s",
                pkgName, packageInfo != null
            )
            if (packageInfo != null) {
                val versionCode = packageInfo.longVersionCode.toString()
                LogHelper.debug(
                    "log_hos_sdk->HosGlobal->pkg2AppInfo->pkgName:%s,versionCode:%s,versionName:%s",
                    packageInfo.packageName, versionCode, packageInfo.versionName
                )
                // Versions are stored as strings, e.g. index "a" mapped to an installed package
                // with version code 120 gives `{"a":"120"}`.
                result.put(index, versionCode)
            }
        }
        return result.toString()
    }

    /**
     * 获取HOS管家版本号
     *
     * @return 服务管家版本号，失败时返回0
     */
    @WorkerThread
    fun getHosManagerVersionCode(): Long {
        // Stays 0 when the IPC call throws or when the reply data does not parse to a Long, so 0
        // means "unknown" as well as a real zero.
        var version = 0L
        try {
            val info = CommonConfigInfo("getVersionCode", "")
            AppLogger.debug("HosGlobal->commonConfig->params:%s", info.toJson())
            val result = HosCallClient.getInstance()
                .newCall(
                    HosRequest.Builder()
                        .setMethod("hosCommonConfigMethod")
                        .setParams(info.toJson())
                        .setIsZipExpected(true)
                        .build()
                ).execute()
            // The reply data is read as a JSON number. A null parse result falls back to 0 rather
            // than throwing.
            version = result.data.fromJson<Long>() ?: 0L
        } catch (e: Exception) {
            AppLogger.error("HosGlobal->getHosManagerVersionCode e ${e.message}")
        }
        return version
    }

    /**
     * 资源查询接口，通过recommendResListener回调结果
     *
     * @param body 请求体
     * @param bundle 请求头参数
     * @param recommendResListener 查询回调
     *
     */
    fun getRecommendResources(body: String, bundle: Bundle, recommendResListener: RecommendResListener) {
        // Unlike `getCommonResources`, this forwards the caller's bundle as request header
        // parameters.
        HosGlobalCore.getInstance().getCommonResources(body, bundle, recommendResListener)
    }

    /**
     * 获取请求id
     */
    fun getRequestId(): String {
        // A fresh random UUID is made on every call; nothing here stores it or reuses it.
        return UUID.randomUUID().toString()
    }

    /**
     * 获取showId
     *
     * @param cardUniqueTag 单张卡片唯一id 每次加载需保持一致
     * @param eventType 展现/消失事件 对应0/1  generate-生成 对应-1
     * @return 具体id 异常时返回""
     *
     */
    fun getShowId(cardUniqueTag: String, eventType: String): String {
        // "-1" makes a fresh id and replaces any earlier one for the tag. "0" and "1" only read it
        // back and leave the entry in place, so show and hide share one id. An unknown tag or
        // eventType yields "". Nothing here removes entries from the shared map.
        return when (eventType) {
            "-1" -> {
                val showId = HosHAUtils.createShowId()
                ShowIdHolder.mapLazy.value[cardUniqueTag] = showId
                showId
            }
            "0", "1" -> ShowIdHolder.mapLazy.value[cardUniqueTag] as String? ?: ""
            else -> ""
        }
    }

    /**
     * 初始化global类
     *
     * @param context context
     *
     */
    fun init(context: Context) {
        val holder = HosGlobalCore.getInstance()
        // The context is held weakly so this object does not keep it from being collected.
        // `initHosBase` receives the context reference itself.
        holder.context = WeakReference(context)
        HosCallClient.getInstance().initHosBase(context)
    }

    /**
     * 插入最近服务
     *
     * @param service 服务参数
     * @return bundle为空时返回错误码40036
     */
    fun insertRecentService(service: Bundle): HosResponse {
        val holder = HosGlobalCore.getInstance()
        // An empty bundle returns 40036 with empty message and data, before the operate check or
        // any insert.
        if (service.isEmpty) {
            return HosResponse(40036, "", "")
        }
        val checkResponse = holder.recentServiceOperateCheck()
        return if (!checkResponse.isSuccess()) {
            checkResponse
        } else {
            // The single bundle is turned into a map and wrapped in a one-element list, so the
            // insert goes through the same JSON array form that `insertRecentServices` takes.
            holder.insertRecentServices(listOf(service.toHashMap()).toJson())
        }
    }

    /**
     * hos中处理插入最近服务
     *
     * @param services 具体参数
     */
    @WorkerThread
    fun insertRecentServices(services: String): HosResponse {
        // Passes the JSON string straight to the core holder. This method does neither the empty
        // check nor the `recentServiceOperateCheck` that `insertRecentService` does.
        return HosGlobalCore.getInstance().insertRecentServices(services)
    }

    /**
     * 查询最近服务
     *
     * @param bundle 参数
     * @return bundle为空时返回错误码40036
     */
    @WorkerThread
    fun queryRecentServices(bundle: Bundle): HosResponse {
        val holder = HosGlobalCore.getInstance()
        if (bundle.isEmpty) {
            return HosResponse(40036, "", "")
        }
        var response = holder.recentServiceOperateCheck()
        if (response.isSuccess()) {
            val params = bundle.toHashMap()
            // `mode` is set after the bundle is copied, so any `mode` key supplied in the bundle
            // is overwritten with "query".
            params["mode"] = "query"
            val paramsStr = params.toJson()
            AppLogger.debug("HosGlobal->queryRecentServices->params:%s", paramsStr)
            response = HosCallClient.getInstance()
                .newCall(
                    HosRequest.Builder()
                        .setMethod("recentService")
                        .setParams(paramsStr)
                        .setIsZipExpected(true)
                        .build()
                ).execute()
        }
        return response
    }

    /**
     * 记录点击事件
     *
     * @param uniqueId 唯一识别id
     * @param useJsEngineEvent 是否使用JS引擎事件上报
     * @param bundle 附加参数，可为空
     */
    fun recordClickEvent(uniqueId: String, useJsEngineEvent: Boolean, bundle: Bundle?) {
        AppLogger.info("HosGlobal->recordClickEvent start")
        // Bundle entries are copied first. `uniqueId`, `eventTime` and `useJsEngineEvent` are then
        // written over any same-named keys. A null bundle gives a map with just those three keys.
        val map = bundle?.toHashMap() ?: HashMap()
        map["uniqueId"] = uniqueId
        // `eventTime` is the wall-clock time in milliseconds at the moment of recording, not when
        // the queued request is actually sent.
        map["eventTime"] = System.currentTimeMillis()
        map["useJsEngineEvent"] = useJsEngineEvent
        val paramsStr = map.toJson()
        AppLogger.debug("HosGlobal->recordClickEvent->params:%s", paramsStr)
        // Sent with `enqueue(null)`, so the caller gets no result or error for the click report.
        HosCallClient.getInstance()
            .newCall(
                HosRequest.Builder()
                    .setMethod("exeClickTrack")
                    .setParams(paramsStr)
                    .build()
            ).enqueue(null)
    }

    /**
     * 记录自定义事件
     *
     * @param uniqueId 唯一识别id
     * @param useJsEngineEvent 是否使用JS引擎事件上报
     * @param bundle 附加参数，可为空
     */
    fun recordSpecialEvent(uniqueId: String, useJsEngineEvent: Boolean, bundle: Bundle?) {
        AppLogger.info("HosGlobal->recordSpecialEvent start")
        // Builds its params exactly like `recordClickEvent`; only the IPC method name
        // `exeSpecialEventTrack` differs.
        val map = bundle?.toHashMap() ?: HashMap()
        map["uniqueId"] = uniqueId
        map["eventTime"] = System.currentTimeMillis()
        map["useJsEngineEvent"] = useJsEngineEvent
        val paramsStr = map.toJson()
        AppLogger.debug("HosGlobal->recordSpecialEvent->params:%s", paramsStr)
        HosCallClient.getInstance()
            .newCall(
                HosRequest.Builder()
                    .setMethod("exeSpecialEventTrack")
                    .setParams(paramsStr)
                    .build()
            ).enqueue(null)
    }

    /**
     * 解绑HOS服务
     */
    fun unbindService() {
        AppLogger.info("unbindService")
        AppLogger.info("HosGlobal->unbindService")
        // Only the IPC binding is released; the stored context and the show id map are left as
        // they are.
        HosCallClient.getInstance().unBindService()
    }
}
