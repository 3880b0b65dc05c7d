/*
 * Turns a HOS IPC response into a RecommendResListener result. A successful response delivers its
 * data, and any other outcome reports a failure code.
 */
package com.hihonor.quickengine

import com.hihonor.hos.api.global.RecommendResListener
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback
import com.hihonor.hos_sdk_base.ipc.model.HosResponse

class CommonResourceCallback(val listener: RecommendResListener) : HosResponseCallback() {
    public override fun onResponse(response: HosResponse?) {
        // Default failure code, used only when the response is null. A non-null failed response
        // replaces it with its own code.
        var code = 40026
        AppLogger.log("HosGlobal->getCommonResources->LoadRemoteCommonResourceCallBack->code:%s,message:%s,data:%s", response?.code, response?.message, response?.data)
        if (response != null) {
            if (response.isSuccess) {
                val data = response.data
                // A null payload on success is passed on as an empty string, so the listener never
                // receives null.
                listener.onCommonResLoaded(data ?: "")
               return
            }
            code = response.code
        }
        listener.onCommonResFailed(code)
    }
}
