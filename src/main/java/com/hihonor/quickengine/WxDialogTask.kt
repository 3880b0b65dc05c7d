package com.hihonor.quickengine

import android.content.Context
import android.content.DialogInterface
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs ContextHandler.showWxDialog on the main thread, stores whether the dialog was shown and
 * releases the waiting caller.
 */
class WxDialogTask(
    private val handler: ContextHandler,
    private val shown: AtomicReference<Boolean>,
    private val context: Context,
    private val sourceName: String,
    private val requestName: String,
    private val listener: DialogInterface.OnClickListener,
    private val latch: CountDownLatch
) : Runnable {
    override fun run() {
        try {
            shown.set(handler.showWxDialog(context, sourceName, requestName, listener))
        } finally {
            latch.countDown()
        }
    }
}
