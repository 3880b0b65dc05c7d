package com.hihonor.quickengine

import android.content.Context
import android.content.DialogInterface

/**
 * Asks the user before a native app opens a quick app: the names are looked up off the main
 * thread, then the launch window (the app that opens first, the quick app second) is shown on it
 * with the given choice listener.
 */
class OpenPackageTask(
    private val handler: ContextHandler,
    private val context: Context,
    private val packageName: String,
    private val appId: String,
    private val listener: DialogInterface.OnClickListener,
) : Runnable {
    override fun run() {
        val quickAppName = ContextHandler.getEngineName(appId)
        val sourceName = ContextHandler.getAppLabel(context, packageName)
        handler.mainHandler.post {
            handler.dismissDialog(context)
            handler.showDialog(context, sourceName, quickAppName, listener)
        }
    }
}
