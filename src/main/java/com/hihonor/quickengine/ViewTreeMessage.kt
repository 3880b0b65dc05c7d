/*
 * Runnable that performs one of two actions chosen by messageWhat, and the types of the two
 * objects depend on that code. Code 9 schedules a JS-thread block check on a JsHandlerManager
 * handler. Code 10 shows a bitmap in an HwImageView.
 */
package com.hihonor.quickengine

import android.graphics.Bitmap
import android.os.Message
import android.text.TextUtils
import com.hihonor.quickengine.monitor.engine.JsHandlerManager
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

class ViewTreeMessage(
    @JvmField val messageWhat: Int,
    @JvmField val messageObj: Any?,
    @JvmField val messageObj2: Any?
) : Runnable {
    override fun run() {
        // Any other value does nothing.
        when (messageWhat) {
            9 -> {
                val manager = messageObj as JsHandlerManager
                val threadId = messageObj2 as String?
                val handler = manager.handler
                // Checking for a pending message with what 2 and this thread id stops a second
                // check from being queued for the same thread. The check fires after 30000 ms,
                // that is 30 s.
                if (handler != null && !handler.hasMessages(2, threadId)) {
                    val message = Message.obtain(manager.handler, 2, threadId)
                    TextUtils.isEmpty("obtain MSG_CHECK_JS_THREAD_BLOCK, need remove in 30s, jsThreadId=$threadId")
                    manager.handler.sendMessageDelayed(message, 30000L)
                }
            }
            10 -> {
                val imageView = messageObj2 as HwImageView
                (messageObj as Bitmap?)?.let {
                    imageView.setImageBitmap(it)
                }
            }
        }
    }
}
