/*
 * Captures every argument of one ContextHandler.showQuickDialog call so that the call can be
 * queued as a Runnable and made later with the same values on whatever thread runs it.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.Intent

/**
 * Repeats ContextHandler.showQuickDialog on the main thread.
 */
class QuickDialogTask(
    private val handler: ContextHandler,
    private val context: Context,
    private val sourceName: String,
    private val requestName: String,
    private val intent: Intent,
    private val extraInfo: String,
    private val method: String,
    private val changeProxyModel: Boolean,
    private val jumpMode: Int
) : Runnable {
    override fun run() {
        handler.showQuickDialog(context, sourceName, requestName, intent, extraInfo, method,
            changeProxyModel, jumpMode)
    }
}
