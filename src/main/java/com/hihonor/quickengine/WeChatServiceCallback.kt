package com.hihonor.quickengine

import com.hihonor.hos.api.appdownload.callback.IDownOrRecallCallback
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback
import com.hihonor.hos_sdk_base.ipc.model.HosResponse

/**
 * Hands the answer of an open-WeChat-service request to the caller's callback: the response's code, message and data, or 9002 when no response
 * came. With a null callback the result is only logged.
 */
class WeChatServiceCallback(private val callback: IDownOrRecallCallback?) : HosResponseCallback() {
    override fun onResponse(response: HosResponse?) {
        if (response != null) {
            callback?.onResult(response.code, response.message, response.data)
        } else {
            callback?.onResult(9002, "AIDL CALLBACK IS NULL", null)
        }
        AppLogger.info("OperationResource->openWeChatService->code:${response?.code},msg:${response?.message}")
    }
}
