/*
 * Registers a broadcast receiver and picks the platform overload by SDK level, so that newer
 * releases get an explicit export flag.
 */
package com.hihonor.quickengine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log

object BroadcastAdaptUtil {

    /**
     * Registers the receiver; above API level 33 it is registered with RECEIVER_EXPORTED.
     */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        // The test is strictly greater than TIRAMISU (33), so API 33 itself takes the two-argument
        // call in the else branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            Log.i("SdkVBroadAdaptUtil", "registerExportedReceiver.: " + Build.VERSION.SDK_INT)
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            return
        } else {
            context.registerReceiver(receiver, filter)
        }
    }
}
