/*
 * Forwards each app status change from the updater listener to InstallSdkHelper.sendResult. It
 * sends the status as JSON text together with the message and bundle given at construction,
 * passing false as the last argument. A null status is logged and dropped.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import com.hihonor.updater.installsdk.api.AppStatusInfo

class UpdaterCallback(val message: Message, val bundle: Bundle) : HonorUpdaterGlobalListener.AppStatusCallback {
    override fun onStatusChanged(appStatusInfo: AppStatusInfo?) {
        if (appStatusInfo == null) {
            LogUtils.error(
                "UpdaterUtil",
                "onStateChanged, appStatusInfo is null"
            )
            return
        }
        LogUtils.debug(
            "UpdaterUtil", "onStateChanged：" + appStatusInfo.writeToJSON()
        )
        // writeToJSON is called a second time here, separately from the logging call above.
        val statusJsonString = appStatusInfo.writeToJSON().toString()
        InstallSdkHelper.sendResult(
            message,
            statusJsonString,
            bundle,
            false
        )
    }
}
