/*
 * Registers broadcast receivers with an explicit exported or not-exported flag on systems above
 * API 33, and with the plain registerReceiver overloads otherwise. Each method checks SDK_INT
 * itself. The two methods that return a value pass back the sticky Intent from registerReceiver.
 */
package com.hihonor.quickengine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler

/**
 * 广播接收者注册兼容：
 * 系统版本高于33时以导出方式注册接收者。
 */
object ReceiverCompat {

    /**
     * 注册接收者监听广播
     *
     * @param context 上下文
     * @param receiver 广播接收者
     * @param intentFilter 过滤器
     * @return Intent粘性广播
     */
    @JvmStatic
    fun registerExportedReceiver(context: Context, receiver: BroadcastReceiver?,
            intentFilter: IntentFilter): Intent? {
        var intent: Intent? = null
        val systemVersion = android.os.Build.VERSION.SDK_INT
        // The flag is passed only above 33; e.g. SDK_INT 34 takes the RECEIVER_EXPORTED call and
        // SDK_INT 33 the two-argument one.
        if (systemVersion > 33) {

            StringLogUtils.logError("registerExportedReceiver: ", systemVersion,
                "VBroadAdaptUtil")
            intent = context.registerReceiver(receiver, intentFilter,
                Context.RECEIVER_EXPORTED)
        } else {
            intent = context.registerReceiver(receiver, intentFilter)
        }
        return intent
    }

    /**
     * 带权限和Handler注册接收者，系统版本高于33时以导出方式注册
     */
    @JvmStatic
    fun registerExportedReceiverWithPermission(context: Context, receiver: BroadcastReceiver?,
            filter: IntentFilter, broadcastPermission: String, scheduler: Handler?) {
        val systemVersion = android.os.Build.VERSION.SDK_INT
        if (systemVersion > 33) {
            StringLogUtils.logError("registerExportedReceiver.: ", systemVersion,
                "VBroadAdaptUtil")
            // Only senders holding broadcastPermission are delivered; a null scheduler runs
            // onReceive on the main thread.
            context.registerReceiver(receiver, filter, broadcastPermission, scheduler,
                Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter, broadcastPermission, scheduler)
        }
    }

    /**
     * 注册只接收本应用广播的接收者，系统版本高于33时以不导出方式注册
     */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?,
            intentFilter: IntentFilter): Intent? {
        // TIRAMISU is 33, so the threshold matches the other methods, but RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps away from this receiver.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, intentFilter)
        }
    }
}
