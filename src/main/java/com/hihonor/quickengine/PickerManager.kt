package com.hihonor.quickengine

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import org.brivirel.honorcard.runtime.Runtime

/**
 * Shows a card's picker dialog: CardJumpActivity opens it from message 301, whose bundle holds the
 * picker type under "card_picker_type" and its params under "data", and answers through the
 * message's messenger (ChannelLogger): a pick comes back as RESULT with the Parcelable under
 * "result", any other answer only ends the pick.
 */
class PickerManager private constructor() {

    fun <T : Parcelable> show(type: String, params: Parcelable, callback: ParcelableCallback<T>) {
        val replyTo = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == ChannelLogger.RESULT) {
                    msg.data.classLoader = PickerManager::class.java.classLoader
                    @Suppress("UNCHECKED_CAST")
                    val result = msg.data.getParcelable<Parcelable>("result") as T?
                    result?.let { callback.onResult(it) }
                }
                callback.onFinished()
            }
        })
        val data = Bundle()
        data.putString("card_picker_type", type)
        data.putParcelable("data", params)
        val msg = Message.obtain(null, 301, data)
        msg.replyTo = replyTo
        val context = Runtime.Holder.INSTANCE.context
        val intent = Intent()
        intent.setClassName(context, "org.brivirel.honorcard.widgets.jump.CardJumpActivity")
        intent.putExtra("extra_msg", msg)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        @JvmStatic
        val instance: PickerManager by lazy { PickerManager() }
    }
}
