/*
 * Forwards updater app status changes back to the sender of the original Message. Each change is
 * serialized to JSON, wrapped in a Response, and sent as a reply with what 11 whose bundle holds
 * it under data. The action from messageData appears only in logs.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import com.hihonor.updater.installsdk.api.AppStatusInfo
import org.brivirel.bridge.Response

class UpdaterStateCallback(
        @JvmField val message: Message, @JvmField val messageData: Bundle?
) : HonorUpdaterGlobalListener.AppStatusCallback {
    override fun onStatusChanged(appStatusInfo: AppStatusInfo?) {
        if (appStatusInfo == null) {
            Logger3.error("UpdaterUtil", "onStateChanged, appStatusInfo is null")
            return
        }
        Logger3.debug("UpdaterUtil", "onStateChanged：${appStatusInfo.writeToJSON()}")
        val sendResult =
                Response(appStatusInfo.writeToJSON()).toJSON().toString()

        // messageData must be non-null here or the !! throws.
        val action = messageData!!.getString("action")
        Logger3.debug("UpdaterUtil", "$action, sendResult : $sendResult")
        val replyTo = message.replyTo
        val replyMsg = Message.obtain(null, 11)
        val bundle = Bundle()
        bundle.putString("data", sendResult)
        replyMsg.data = bundle
        try {
            // replyTo is the sender's Messenger; a RemoteException, as when the receiving side has
            // died, is logged and dropped.
            replyTo.send(replyMsg)
        } catch (e: RemoteException) {
            Logger3.info("UpdaterUtil", "$action + , sendResult: RemoteException")
            Logger3.debug("UpdaterUtil", "$action + , sendResult: ${e.message}")
        }
    }
}
