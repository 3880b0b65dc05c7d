/*
 * Command channel for one session: it wraps each command bundle in a Message with what 5001 and
 * sends it through the given Messenger.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

class MessengerCommandChannel(sessionId: String, messenge: Messenger) : CommandChannel {
    private val mSessionId: String = sessionId
    private val mMessenger: Messenger = messenge

    override fun postCommand(commandInfo: Bundle) {
        LogUtils.info(TAG, "id: $mSessionId | postCommand($commandInfo)")
        val msg = Message.obtain()
        msg.what = 5001
        msg.data = commandInfo
        try {
            LogUtils.debug(TAG, "messenger.send(msg)")
            mMessenger.send(msg)
        } catch (e: RemoteException) {
            LogUtils.warn(TAG, "postCommand($commandInfo) RemoteException: ${e.message}")
        }
    }

    override fun id(): String = mSessionId

    override fun getMessenger(): Messenger = mMessenger

    companion object {
        private const val TAG = "CoreTerminal"
    }
}
