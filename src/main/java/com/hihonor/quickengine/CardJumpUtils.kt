/*
 * Sends a plugin's result back to a caller over a Messenger. sendResult puts a Parcelable under
 * "data" and passes it to sendResultCode with code 0. sendResultCode adds resultCode and
 * resultMsg, wraps the bundle in a Message and sends it, logging any RemoteException instead of
 * throwing it.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException

/**
 * 插件返回结果工具类
 */
object CardJumpUtils {
    private const val TAG = "CardJumpUtils"

    fun sendResultCode(replyTo: Messenger, resultCode: Int, msg: String = "", bundle: Bundle = Bundle()) {
        Logger3.info(TAG, "sendResult resultCode: $resultCode, msg: $msg")

        // The caller's bundle is changed in place, so existing resultCode or resultMsg keys are
        // overwritten.
        bundle.putInt("resultCode", resultCode)
        bundle.putString("resultMsg", msg)
        val message = Message.obtain(null, 11)
        message.data= bundle
        try {
            replyTo.send(message)
        } catch (e: RemoteException) {
            Logger3.error(TAG, "sendResult error ", e)
        }

    }
    fun sendResult(replyTo: Messenger, data: Parcelable) {
        Logger3.info(TAG, "sendResult data: $data")

        val bundle = Bundle()
        bundle.putParcelable("data", data)
        sendResultCode(replyTo, 0, bundle = bundle)
    }

}
