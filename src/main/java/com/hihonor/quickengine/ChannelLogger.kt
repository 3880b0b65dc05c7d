package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException

/**
 * Answers a picker request through the requester's Messenger. A picked value goes out with
 * what = RESULT and the Parcelable under "result"; any other answer carries its own code and a
 * text under "message".
 */
object ChannelLogger {
    const val RESULT = 200
    private const val TAG = "ChannelLogger"

    @JvmStatic
    fun sendResult(replyTo: Messenger?, result: Parcelable) {
        val data = Bundle()
        data.putParcelable("result", result)
        send(replyTo, RESULT, data)
    }

    @JvmStatic
    fun reply(replyTo: Messenger?, code: Int, message: String?) {
        val data = Bundle()
        data.putString("message", message)
        send(replyTo, code, data)
    }

    private fun send(replyTo: Messenger?, what: Int, data: Bundle) {
        if (replyTo == null) {
            Logger3.e(TAG, "replyTo is null, what: $what")
            return
        }
        val msg = Message.obtain()
        msg.what = what
        msg.data = data
        try {
            replyTo.send(msg)
        } catch (e: RemoteException) {
            Logger3.e(TAG, "send failed: ${e.message}")
        }
    }
}
