/*
 * Sends a remote resource request for a list of booths through the HOS call client, and reports
 * early failures to a listener. A caller sets a listener on a Builder, then calls build with the
 * booth list. build wraps the Builder in a GroupResourceLoaderBuilderHolder, which the new loader
 * keeps. loadResource checks SDK initialization first and network availability second. Only when
 * both pass does it turn its parameters into a JSON map and enqueue a remoteResourceData request,
 * whose callback receives that same holder.
 */
package com.hihonor.hos.api.operation

import com.hihonor.hos.api.global.HosConst
import com.hihonor.hos.api.global.HosGlobal
import com.hihonor.hos.api.operation.model.BoothInfo
import com.hihonor.hos.confusion.GroupResourceLoaderBuilderHolder
import com.hihonor.hos.confusion.HosGlobalCore
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos.utils.NetworkUtils
import com.hihonor.hos.utils.toJson
import com.hihonor.hos_sdk_base.ipc.manager.HosCallClient
import com.hihonor.hos_sdk_base.ipc.model.HosRequest
import com.hihonor.quickengine.GroupResourceLoadCallback
import com.hihonor.quickengine.toHashMap

/**
 * The constructor is private, so a loader can only be made through Builder.build, which sets the
 * booth list first.
 */
class GroupResourceLoader private constructor(builder: Builder) {

    /**
     * The holder is created once per loader. Every loadResource call on this loader therefore
     * reads the same builder, and the same holder is handed to each request's callback.
     */
    private val resourceLoaderInf = GroupResourceLoaderBuilderHolder(builder)

    /**
     * Requests the remote resources of the booths given to the builder;
     * failures are reported to the builder's listener.
     */
    fun loadResource(resourceReqParam: ResourceReqParam) {
        val builder = resourceLoaderInf.builder
        // The initialization check runs before the network check, so an uninitialized SDK reports
        // its code even when offline. Each failure branch returns before any request is built.
        if (!HosGlobal.checkInit()) {
            AppLogger.e("GroupResourceLoader->loadResource:  has not init")
            // SDK not initialized
            builder.getResourceLoadedListener().onResourceFailed(40025)
            return
        }
        if (!NetworkUtils.isNetworkAvailable(HosGlobalCore.getInstance().getContext())) {
            AppLogger.e("GroupResourceLoader->loadResource: has not network")
            // no network
            builder.getResourceLoadedListener().onResourceFailed(768)
            return
        }
        // sdkVersionCode is a fixed value sent with every request.
        val map = hashMapOf<String, Any?>("sdkVersionCode" to "90014300")
        map["cityCode"] = resourceReqParam.cityCode
        // The boolean is sent as the state of the ON or OFF switch constant, not as a raw boolean.
        map["isRequestLocation"] =
            (if (resourceReqParam.isRequestLocation) HosConst.Switch.ON else HosConst.Switch.OFF).state
        map["boothInfo"] = builder.getBooths()
        map["switches"] = resourceReqParam.switches
        map["eventTime"] = System.currentTimeMillis()
        // Optional keys are added only when their value is non-null, so a missing appFeatureCode
        // or extraData leaves the key out of the map.
        resourceReqParam.appFeatureCode?.let { map["appFeatureCode"] = it }
        resourceReqParam.extraData?.let { map["extra"] = it.toHashMap() }
        // The map is serialized once, and the same JSON string is both logged and sent.
        val params = map.toJson()
        AppLogger.i("GroupResourceLoader->loadResource->param:%s", params)
        val request = HosRequest.Builder().setMethod("remoteResourceData").setParams(params).build()
        HosCallClient.getInstance().newCall(request).enqueue(GroupResourceLoadCallback(resourceLoaderInf))
    }

    class Builder {

        companion object {
            const val TAG = "GroupResourceLoader.Builder"
        }

        /**
         * This is assigned only in build, so any loader that exists has it initialized.
         */
        private lateinit var boothInfoList: List<BoothInfo>

        /**
         * Both failure branches of loadResource read this lateinit field.
         * setResourceLoadedListener must therefore be called before those branches run, or reading
         * it throws UninitializedPropertyAccessException.
         */
        private lateinit var resourceLoadedListener: GroupResourceLoadedListener

        fun build(boothInfoList: List<BoothInfo>): GroupResourceLoader {
            AppLogger.i("$TAG->build")
            this.boothInfoList = boothInfoList
            return GroupResourceLoader(this)
        }

        fun setResourceLoadedListener(resourceLoadedListener: GroupResourceLoadedListener): Builder {
            this.resourceLoadedListener = resourceLoadedListener
            return this
        }

        fun getResourceLoadedListener(): GroupResourceLoadedListener = resourceLoadedListener

        fun getBooths(): List<BoothInfo> = boothInfoList
    }

}
