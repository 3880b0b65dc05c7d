package com.hihonor.quickengine

import com.hihonor.hos.confusion.GroupSceneBizResourceLoaderBuilderHolder
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback
import com.hihonor.hos_sdk_base.ipc.model.HosResponse

/**
 * Hands the answer of a scene business resource request to the builder's listener: the data on
 * success, else the response's code and message (40026 for no response).
 */
class GroupSceneBizResourceLoadCallback(
    private val loaderState: GroupSceneBizResourceLoaderBuilderHolder
) : HosResponseCallback() {

    override fun onResponse(response: HosResponse?) {
        AppLogger.info("GroupSceneBizResourceLoader->loadSceneBizResource->callback->code:${response?.code},message:${response?.message}")
        val listener = loaderState.builder.getGroupSceneBizResourceLoadedListener()
        if (response == null) {
            listener.onCommonResFailed(40026, "")
        } else if (response.isSuccess) {
            listener.onCommonResLoaded(response.data ?: "")
        } else {
            listener.onCommonResFailed(response.code, response.message ?: "")
        }
    }
}
