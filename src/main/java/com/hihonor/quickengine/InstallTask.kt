/*
 * Runnable that holds one ContextHandler launchActivity call and its arguments, so the call can be
 * made later.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.Intent

/**
 * Repeats ContextHandler.launchActivity on the main thread.
 */
class InstallTask(
    private val context: Context,
    private val intent: Intent,
    private val source: String,
    private val requestName: String,
    private val handler: ContextHandler
) : Runnable {
    override fun run() {
        // Each run repeats the call with the values captured at construction.
        handler.launchActivity(context, intent, source, requestName)
    }
}
