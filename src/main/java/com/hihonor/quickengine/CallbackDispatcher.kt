/*
 * Turns an install-SDK result callback into a reply and an action-end report. The start path wraps
 * the code and message in a Response and passes it to the request's callback. The cancel path
 * turns a card result into JSON and sends it through InstallSdkHelper with the Message and Bundle.
 * The constructor slots are untyped and are cast inside onCall, so values of the wrong type for a
 * kind throw ClassCastException only when the callback fires.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import com.hihonor.updater.installsdk.api.ResultCallback
import java.io.Serializable
import org.brivirel.bridge.Response
import org.brivirel.features.updater.HonorUpdater2

/**
 * onCall treats kind 1 as the updater start
 * result and every other kind as a cancel result. param2 holds the serializable argument.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val param1: Any?,
    serializable: Serializable?,
    @JvmField val param3: Any?
) : ResultCallback {

    @JvmField
    val param2: Any? = serializable

    override fun onCall(code: Int, msg: String?) {
        when (kind) {
            1 -> {
                val request = param1 as ActionRequest
                val action = param2 as String
                val startParams = param3 as HonorUpdater2.InstallParams
                LogUtil.log("HonorUpdater2", "HonorUpdaterBaseAbility.start onCall() code: $code | msg:  $msg")
                val result = EmptyResponseData()
                result.putInt(code, "code")
                result.putString("message", msg)
                // The caller gets its reply before the action end is reported.
                request.callback.callback(
                    Response(result)
                )
                HonorUpdater2.reportActionEndWithParams("start", action, startParams, code)
            }
            else -> {
                val msgObj = target as Message
                val bundle = param1 as Bundle
                // This cast allows null, so a null serializable is accepted here. On the start
                // path the non-null cast throws on null instead.
                val action = param2 as String?
                val info = param3 as InstallSdkHelper.TaskInfo
                LogUtil.log("UpdaterUtil", "DownloadInstallClient.cancel onCall() code: $code | message: $msg")
                val result = CardResultBuilder()
                result.putInt(code, "code")
                result.putString("message", msg)
                val jsonObj = org.brivirel.honorcard.bridge.Response(result).toJSON()
                InstallSdkHelper.sendResult(msgObj, jsonObj.toString(), bundle, true)
                // The same code that went into the reply is what gets reported, so the reply and
                // the report always carry the same result.
                InstallSdkHelper.reportActionEnd("cancel", action, info, code)
            }
        }
    }

}
