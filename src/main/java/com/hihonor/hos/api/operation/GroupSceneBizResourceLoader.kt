/*
 * Sends a scene business resource request through the HOS call client, and reports rejected calls
 * to a listener. Builder takes only the listener, and build wraps it in a
 * GroupSceneBizResourceLoaderBuilderHolder that the loader keeps. loadSceneBizResource runs three
 * gates in order: initialization, required parameters, then network. Each gate reports a code
 * through onCommonResFailed and returns. Only when all three pass does it serialize the parameters
 * and enqueue a remoteSceneBizRes request, whose callback receives the holder.
 */
package com.hihonor.hos.api.operation

import com.hihonor.hos.api.global.GroupSceneBizResourceLoadedListener
import com.hihonor.hos.api.global.HosGlobal
import com.hihonor.hos.confusion.GroupSceneBizResourceLoaderBuilderHolder
import com.hihonor.hos.confusion.HosGlobalCore
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos.utils.NetworkUtils
import com.hihonor.hos.utils.toJson
import com.hihonor.hos_sdk_base.ipc.manager.HosCallClient
import com.hihonor.hos_sdk_base.ipc.model.HosRequest
import com.hihonor.quickengine.GroupSceneBizResourceLoadCallback
import com.hihonor.quickengine.toHashMap

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class GroupSceneBizResourceLoader private constructor(builder: Builder) {


    /**
     * The same holder serves every call on this loader and is passed to each request's callback.
     */
    private val resourceLoaderInf = GroupSceneBizResourceLoaderBuilderHolder(builder)

    /**
     * Requests the remote scene business resource described by [param];
     * failures are reported to the builder's listener.
     */
    fun loadSceneBizResource(param: SceneBizResourceParam) {
        val builder = resourceLoaderInf.builder
        if (!HosGlobal.checkInit()) {
            AppLogger.e("GroupSceneBizResourceLoader->loadSceneBizResource:  has not init")
            // SDK not initialized
            builder.getGroupSceneBizResourceLoadedListener().onCommonResFailed(40025, "")
            return
        }
        // Only apiVersion, bizCode and requestId must be non-empty; bodyParam, pathParam and
        // queryParam are not checked. For example, if bizCode is empty and the rest are set, the
        // listener gets 260, the network is never checked and no request is sent.
        if (param.apiVersion.isEmpty() || param.bizCode.isEmpty() || param.requestId.isEmpty()) {
            AppLogger.e("GroupSceneBizResourceLoader->loadSceneBizResource:  param error")
            builder.getGroupSceneBizResourceLoadedListener().onCommonResFailed(260, "")
            return
        }
        // The network is checked after parameter validation, so invalid parameters are reported as
        // 260 even when offline.
        if (!NetworkUtils.isNetworkAvailable(HosGlobalCore.getInstance().getContext())) {
            AppLogger.e("GroupSceneBizResourceLoader->loadSceneBizResource:  has not network")
            // no network
            builder.getGroupSceneBizResourceLoadedListener().onCommonResFailed(768, "")
            return
        }
        AppLogger.d("GroupSceneBizResourceLoader->doLoadRemoteResource start")
        // All six keys are always present and copied as-is, with extra added only when extraData
        // is non-null. Unlike GroupResourceLoader, no sdkVersionCode or eventTime is sent.
        val map = HashMap<String, Any?>()
        map["apiVersion"] = param.apiVersion
        map["bizCode"] = param.bizCode
        map["bodyParam"] = param.bodyParam
        map["pathParam"] = param.pathParam
        map["queryParam"] = param.queryParam
        map["requestId"] = param.requestId
        param.extraData?.let { map["extra"] = it.toHashMap() }
        val params = map.toJson()
        AppLogger.i("GroupSceneBizResourceLoader->loadSceneBizResource->param:%s", params)
        val request = HosRequest.Builder().setMethod("remoteSceneBizRes").setParams(params).build()
        HosCallClient.getInstance().newCall(request).enqueue(GroupSceneBizResourceLoadCallback(resourceLoaderInf))
    }

    class Builder {

        companion object {
            const val TAG = "GroupSceneBizResourceLoader.Builder"
        }

        /**
         * Every failure branch reads this lateinit field. setGroupSceneBizResourceLoadedListener
         * must be called before loadSceneBizResource, or the read throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var resourceLoadedListener: GroupSceneBizResourceLoadedListener

        /**
         * build takes no arguments, so the listener is this builder's only configuration.
         */
        fun build(): GroupSceneBizResourceLoader {
            AppLogger.i("$TAG->build")
            return GroupSceneBizResourceLoader(this)
        }

        fun setGroupSceneBizResourceLoadedListener(resourceLoadedListener: GroupSceneBizResourceLoadedListener): Builder {
            this.resourceLoadedListener = resourceLoadedListener
            return this
        }

        fun getGroupSceneBizResourceLoadedListener(): GroupSceneBizResourceLoadedListener = resourceLoadedListener

    }

}
