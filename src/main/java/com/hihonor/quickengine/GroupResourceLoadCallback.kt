/*
 * Turns the HosResponse from a resource-group request into calls on the resource listener of the
 * builder that loaderState holds. A successful response with data is parsed into groups and passed
 * to onResourceLoaded. A failed response has its server code mapped to a listener code. A null
 * response or missing data is reported through onResourceFailed with fixed codes.
 */
package com.hihonor.quickengine

import com.hihonor.hos.confusion.GroupResourceLoaderBuilderHolder
import com.hihonor.hos.utils.HosJsonUtils
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos.utils.toDoActionSafely
import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback
import com.hihonor.hos_sdk_base.ipc.model.HosResponse

/**
 * 拉去资源组数据时的回调处理
 */
class GroupResourceLoadCallback(
    private val loaderState: GroupResourceLoaderBuilderHolder
) : HosResponseCallback() {

    override fun onResponse(response: HosResponse?) {
        // Only whether data is present is logged, never its content.
        AppLogger.info(
            "GroupResourceLoader->loadResource->LoadRemoteBoothCallBack->code:${response?.code},message:${response?.message},data is ${
                when (response?.data) {
                    null -> "empty"
                    else -> "not empty"
                }
            }"
        )
        val builder = loaderState.builder
        // Comparing isSuccess() with true also keeps out a null response, which falls through to
        // the last branch.
        if (response?.isSuccess() == true) {
            AppLogger.info("GroupResourceLoader->analysisDataToCallback result is success")
            // If the parsing block throws, onError reports 40028; if data is null, the elvis below
            // reports 1024.
            response.data?.toDoActionSafely("LoadRemoteBoothCallBack", onError = {
                builder.getResourceLoadedListener().onResourceFailed(40028)
            }) {
                // The data is turned back into text with toString and parsed again. Because apply
                // also runs on a null receiver, response2GroupResources can receive a null group
                // list.
                HosJsonUtils.doJsonToObj(this.toString())?.spaceResourceGroupList.apply {
                    HosJsonUtils.response2GroupResources(this).apply {
                        builder.getResourceLoadedListener().onResourceLoaded(this)
                    }
                }
            } ?: builder.getResourceLoadedListener().onResourceFailed(1024)
        } else if (response != null) {
            val resultCode = response.code
            AppLogger.info("GroupResourceLoader->analysisDataToCallback result is fail")
            // Known server codes are remapped, for example 6003 becomes 257 and 1002 becomes 274;
            // any other code is passed on unchanged.
            val errCode = when (resultCode) {
                6003 -> 257
                6006 -> 258
                1001 -> 273
                1002 -> 274
                1003 -> 275
                else -> resultCode
            }
            AppLogger.info("ErrCodeMapper->resultCode2ErrCode->resultCode:%s,errCode:%s", resultCode, errCode)
            builder.getResourceLoadedListener().onResourceFailed(errCode)
        } else {
            // A null response gets its own code, 40026.
            builder.getResourceLoadedListener().onResourceFailed(40026)
        }
        AppLogger.debug("GroupResourceLoader->loadResource->LoadRemoteBoothCallBack->complete")
    }
}
