/*
 * Receives push messages and token refreshes from the Honor push SDK, then logs and tracks each
 * one. Every message is passed to PushAgentRegistry.dispatch, even a null one, and the boolean
 * result is only logged.
 */
package com.hihonor.quickengine.push.engine

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.PushAgentRegistry
import com.hihonor.quickengine.PushReceiveTracker
import com.hihonor.quickengine.PushTokenTracker

/**
 * Message receiving entry class, for forwarding messages to the push dispatcher.
 */
class HnEnginePushService : HonorMessageService() {

    override fun onMessageReceived(msg: HonorPushDataMsg?) {
        super.onMessageReceived(msg)
        // Null and non-null messages get separate tracker calls, but neither branch returns, so a
        // null message still reaches dispatch below.
        msg?.let {
            Logger3.info(
                TAG,
                "onMessageReceived --> " +
                    "\n| msgId: ${msg.msgId} " +
                    "\n| type: ${msg.type} " +
                    "\n| version: ${msg.version} " +
                    "\n| data: ${msg.data}"
            )
            PushReceiveTracker.trackHnOnMessageReceived()
        } ?: kotlin.run {
            Logger3.info(TAG, "onMessageReceived --> null")
            PushReceiveTracker.trackHnOnMessageReceivedFailed()
        }

        val isHandled = PushAgentRegistry.dispatch(msg)
        Logger3.info(TAG, "onMessageReceived() someone agent handled result: $isHandled")
    }

    /**
     * The token, which may be null, is logged in full and passed to the tracker; nothing here
     * stores it.
     */
    override fun onNewToken(pushToken: String?) {
        super.onNewToken(pushToken)
        Logger3.info(TAG, "onNewToken --> pushToken: $pushToken")
        PushTokenTracker.trackPushTokenHnType(pushToken)
    }

    companion object {
        private const val TAG = "HnEnginePushService"
    }
}
