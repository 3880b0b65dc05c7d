/*
 * Routes the mini-game engine's log calls to the SDK's log by level, with VERBOSE folded into
 * debug; one lazily created instance is shared through getInstance.
 */
package com.hihonor.quickengine

import com.tencent.mobileqq.triton.utils.LogDelegate
import com.tencent.qqmini.sdk.launcher.log.QMLog

/**
 * The log of the mini-game engine: the engine's log lines go to the mini-game SDK's log.
 */
class GameLog private constructor() : LogDelegate {
    override fun printLog(level: LogDelegate.Level, tag: String?, msg: String?, t: Throwable?) {
        when (level) {
            LogDelegate.Level.VERBOSE, LogDelegate.Level.DEBUG -> QMLog.d(tag, msg, t)
            LogDelegate.Level.INFO -> QMLog.i(tag, msg, t)
            LogDelegate.Level.WARN -> QMLog.w(tag, msg, t)
            LogDelegate.Level.ERROR -> QMLog.e(tag, msg, t)
        }
    }

    /**
     * Info lines carry no throwable.
     */
    fun info(tag: String?, msg: String?) = printLog(LogDelegate.Level.INFO, tag, msg, null)

    fun e(tag: String?, msg: String?, t: Throwable?) = printLog(LogDelegate.Level.ERROR, tag, msg, t)

    companion object {
        // Kotlin's lazy is synchronized by default, so concurrent first calls still get a single
        // instance.
        private val sInstance by lazy { GameLog() }

        @JvmStatic
        fun getInstance(): GameLog = sInstance
    }
}
