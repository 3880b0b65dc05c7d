/*
 * Exposes a bound Android service whose Messenger accepts terminal registration messages. Code
 * 1001 builds a MessengerCommandChannel from the bundle's terminalId and the message's replyTo,
 * then hands it to WisdomMatrixManager. Code 1002 builds one the same way for removal. Destroying
 * the service tells the manager to clear its terminals.
 */
package com.hihonor.quickengine.wisdom.core

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MessengerCommandChannel
import com.hihonor.quickengine.WisdomMatrixManager

/**
 * 智慧矩阵客户端服务框架
 */
class WisdomMatrixService : Service() {
    private val matrixManager = WisdomMatrixManager

    companion object {
        private const val TAG = "WisdomMatrixService"
        private const val KEY_TERMINAL_ID = "terminalId"
    }

    /**
     * Built when the service instance is constructed, so messages are handled on the looper of the
     * constructing thread; the !! throws if that thread has no looper.
     */
    private val messenger = Messenger(
        TerminalHandler(
            Looper.myLooper()!!
        )
    )

    override fun onBind(intent: Intent?): IBinder {
        Logger3.e(TAG, "onBind($intent)")
        // Every bind returns this same binder, so all clients feed one handler and are processed
        // one message at a time in arrival order.
        return messenger.binder
    }

    override fun onCreate() {
        super.onCreate()
        Logger3.e(TAG, "onCreate()")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger3.e(TAG, "onDestroy()")
        // Runs after super.onDestroy, delegating to the manager so terminals are cleared when the
        // service goes away.
        clearTerminals()
    }

    override fun onRebind(intent: Intent?) {
        Logger3.e(TAG, "onRebind($intent)")
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger3.e(TAG, "onUnbind($intent)")
        return super.onUnbind(intent)
    }

    private inner class TerminalHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            Logger3.e(TAG, "handleMessage($msg)")
            // Only 1001 and 1002 act; any other what value is just logged and ignored.
            when (msg.what) {
                // 注册终端
                1001 -> {
                    registerTerminal(msg)
                }

                // 取消注册终端
                1002 -> {
                    unregisterTerminal(msg)
                }

                else -> {
                    Logger3.i(TAG, "handleMessage($msg) no matched case")
                }
            }
        }
    }

    /**
     * 注册终端[msg]
     */
    private fun registerTerminal(msg: Message) {
        Logger3.e(TAG, "registerTerminal($msg)")

        val data = msg.data
        // The fail log below fires only when msg.data is null; a missing terminalId or a null
        // replyTo throws NullPointerException from the !! instead.
        val result = data?.run {
            val terminalId = getString(KEY_TERMINAL_ID)!!
            val replyTo = msg.replyTo!!
            val channel = MessengerCommandChannel(
                terminalId, replyTo
            )

            // The channel pairs the terminal id with the client's reply Messenger.
            matrixManager.addMatrixTerminal(channel)

            true
        }

        if (result == null) Logger3.i(TAG, "subscribeTerminal() fail")
    }

    /**
     * 取消注册终端[msg]
     */
    private fun unregisterTerminal(msg: Message) {
        Logger3.e(TAG, "unregisterTerminal($msg)")

        val data = msg.data
        val result = data?.run {
            val terminalId = getString(KEY_TERMINAL_ID)!!
            val replyTo = msg.replyTo!!
            val channel = MessengerCommandChannel(
                terminalId, replyTo
            )
            // A new channel from the same two values as registration is passed for removal, not
            // the instance that was added.
            matrixManager.removeMatrixTerminal(channel)
            true
        }

        if (result == null) Logger3.i(TAG, "unsubscribeTerminal() fail")
    }

    /**
     * 清理终端
     */
    private fun clearTerminals() {
        matrixManager.clearTerminals()
    }
}
