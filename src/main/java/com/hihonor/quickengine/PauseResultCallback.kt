/*
 * Handles the reply to a pause request. onCall logs the code and message and packs them into a
 * response serialized to JSON. It sends that through the stored Message and Bundle, then reports
 * the pause action as ended with the same code, the stored request id and the install info.
 */
package com.hihonor.quickengine

import com.hihonor.updater.installsdk.api.ResultCallback

class PauseResultCallback(
    val msg: android.os.Message,
    val bundle: android.os.Bundle,
    val requestId: kotlin.String?,
    val info: com.hihonor.quickengine.InstallSdkHelper.InstallInfo
) : ResultCallback {
    override fun onCall(code: Int, message: kotlin.String?) {
        Logger3.error(
            "UpdaterUtil", "DownloadInstallClient.pause onCall() code: " + code
                    + " | message: " + message
        )

        val result: CardResultBuilder = CardResultBuilder()
        result.putInt(code, "code")
        result.putString("message", message)

        val resultStr = org.brivirel.honorcard.bridge.Response(result).toJSON().toString()

        com.hihonor.quickengine.InstallSdkHelper.sendResult(msg, resultStr, bundle, true)
        com.hihonor.quickengine.InstallSdkHelper.reportActionEnd("pause", requestId, info, code)
    }
}
