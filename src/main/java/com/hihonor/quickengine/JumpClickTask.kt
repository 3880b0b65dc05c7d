/*
 * Runnable that holds every argument of one ContextHandler jumpWithDialog call, so that call can
 * be made later with the values captured at construction.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.Intent

/**
 * Repeats ContextHandler.jumpWithDialog on the main thread.
 */
class JumpClickTask(
    private val handler: ContextHandler,
    private val context: Context,
    private val sourceName: String,
    private val requestName: String,
    private val intent: Intent,
    private val packageName: String,
    private val uri: String,
    private val reason: String,
    private val appArea: String,
    private val changeProxyModel: Boolean,
    private val method: String,
    private val source: String?
) : Runnable {
    override fun run() {
        // The arguments go in the order jumpWithDialog takes them. A null source is passed on as
        // it is.
        handler.jumpWithDialog(context, sourceName, requestName, intent, packageName, uri, reason,
            appArea, changeProxyModel, method, source)
    }
}
