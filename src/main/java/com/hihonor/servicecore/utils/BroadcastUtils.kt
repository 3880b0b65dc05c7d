/*
 * Provides one shared background Handler for receiving and sending broadcasts. receiverHandler is
 * built lazily, so the first caller of any method creates its thread. Registrations without their
 * own handler and every sendAsyncBroadcast post run on that same looper.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import com.hihonor.quickengine.FontChecker
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext

internal object BroadcastUtils {

    private const val TAG = "BroadcastUtils"

    private val receiverHandler: Handler by lazy {
        Handler(
            FontChecker.createHandlerThread(
                "BroadcastThread",
            ).looper
        )
    }

    fun getBroadcastHandler(): Handler {
        return receiverHandler
    }

    /**
     * 注册对应广播接收器
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerReceiverWithHandler(
        context: Context,
        receiver: BroadcastReceiver,
        filter: IntentFilter,
        broadcastPermission: String? = null,
        handler: Handler? = null
    ) {
        // From API 34 the overload with RECEIVER_EXPORTED is used, because receivers registered
        // there must declare an export flag; older releases use the four-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(
                receiver, filter, broadcastPermission,
                handler ?: receiverHandler, Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                receiver, filter, broadcastPermission,
                handler ?: receiverHandler
            )
        }
    }

    /**
     * 异步发送广播
     */
    fun sendAsyncBroadcast(intent: Intent, receiverPermission: String) {
        // Sending is deferred to the broadcast thread, so the call returns at once and sends run
        // in post order.
        receiverHandler.post {
            Logger.d(TAG, "send broadcast intent = $intent")
            serviceCoreGlobalContext.sendBroadcast(intent, receiverPermission)
        }
    }
}
