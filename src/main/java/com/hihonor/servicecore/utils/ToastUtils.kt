/*
 * Shows one toast at a time: each new message cancels the previous one, and the current toast is
 * held only through a weak reference.
 */
package com.hihonor.servicecore.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    private const val TAG = "ToastUtils"
    private var toast: Toast? by Weak()

    /***
     * 显示定时消息，需要先取消Toast 反复显示
     * @param context：上下文对象
     * @param msg：需要显示的消息
     * @param length：显示时间，默认为 Toast.LENGTH_SHORT
     */
    fun showMessage(context: Context, msg: String, length: Int = Toast.LENGTH_SHORT) {
        try {
            // Cancel first so repeated calls replace the visible toast instead of queueing behind
            // it.
            toast?.cancel()
            toast = Toast.makeText(context, msg, length)
            toast?.show()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /***
     * 取消Toast
     */
    fun cancel() {
        toast?.cancel()
        toast = null
    }
}
