package com.hihonor.quickengine

import com.hihonor.hos.api.global.BoothConfigListener
import com.hihonor.hos.utils.AppLogger
import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback
import com.hihonor.hos_sdk_base.ipc.model.HosResponse

/**
 * Hands the answer of a booth config request to its listener: the config text on success, else
 * the response's code (40026 for no response).
 */
class BoothConfigCallback(val listener: BoothConfigListener) : HosResponseCallback() {
    override fun onResponse(response: HosResponse?) {
        var code = 40026
        AppLogger.log("HosGlobal->getBoothConfig->callback->code:%s,message:%s", response?.code, response?.message)
        if (response != null) {
            if (response.isSuccess) {
                listener.onBoothConfigLoaded(response.data ?: "")
                return
            }
            code = response.code
        }
        listener.onBothConfigFailed(code)
    }
}
