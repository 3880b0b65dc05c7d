/*
 * Turns the IPC response to a remote resource load into listener calls on the holder's builder:
 * onResourceLoaded with parsed resources on success, otherwise onResourceFailed with a code.
 */
package com.hihonor.quickengine

import com.hihonor.hos.api.operation.model.RemoteResponse
import com.hihonor.hos.confusion.ResourceLoaderBuilderHolder
import com.hihonor.hos.utils.HosJsonUtils
import com.hihonor.hos.utils.LogHelper
import com.hihonor.hos.utils.logDebug
import com.hihonor.hos.utils.logInfo
import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback
import com.hihonor.hos_sdk_base.ipc.model.HosResponse

class RemoteBoothLoadCallback(builderHolder: ResourceLoaderBuilderHolder) : HosResponseCallback() {
    private val loader = builderHolder

    override fun onResponse(response: HosResponse?) {
        "ResourceLoader->loadResource->LoadRemoteBoothCallBack->code:${response?.code
        },message:${response?.message},data is ${if (response?.data != null) "not empty" else "empty"}".logInfo()
        // The builder is read from the holder when the response arrives, so whichever listener it
        // has at that moment receives the result.
        val builder = loader.builder
        if(response?.isSuccess() == true) {
            "ResourceLoader->analysisDataToCallback result is success".logInfo()
            response.data?.let {
                try {
                    // Parses the raw data, then maps its spaceResourceGroupList into resources. A
                    // null parse result passes null on to the mapper.
                    val response = HosJsonUtils.doJsonToObj(it)
                    val resources =
                        HosJsonUtils.response2Resources(response?.spaceResourceGroupList)
                    with(builder.getResourceLoadedListener()) {
                        onResourceLoaded(resources)
                    }
                } catch (e: Exception) {
                    // Any exception here, from parsing, mapping or the listener itself, is
                    // reported as 40028.
                    LogHelper.error(e, "log_hos_sdk->toDoActionSafely->%s->", arrayOf<Any>("LoadRemoteBoothCallBack"))
                    with(builder.getResourceLoadedListener()) {
                        onResourceFailed(40028)
                    }
                }
            } ?: run {
                // A success with null data reports 1024.
                builder.getResourceLoadedListener().onResourceFailed(1024)
            }
        } else {
            // A non-success response has its own code mapped through ErrCodeMapper before it is
            // reported.
            response?.let {
                val resultCode = it.code
                "ResourceLoader->analysisDataToCallback result is fail".logInfo()
                ErrCodeMapper.resultCode2ErrCode(resultCode).let { errCode ->
                    builder.getResourceLoadedListener().onResourceFailed(errCode)
                }
            } ?: run {
                // A null response reports 40026.
                builder.getResourceLoadedListener().onResourceFailed(40026)
            }
        }
        "ResourceLoader->loadResource->LoadRemoteBoothCallBack->complete".logDebug()
    }

}
