package com.hihonor.hm.logger.api.log

import android.util.Log
import com.hihonor.quickengine.DevLogger
import com.hihonor.quickengine.LogWriter

/**
 * 日志工具类
 *
 */
object LogPrinter {

    /**
     * Every logging call and both setters go through this single writer instance.
     */
    private val sLogger = LogWriter("logger-kit")

    private var moduleName = "logger-kit"

    /**
     * Log a debug message.
     *
     * @param tag msg#TAG
     * @param message 日志内容
     */
    fun d(tag: String, message: String?) {
        // The message must not be null: !! throws NullPointerException before anything is logged.
        // The same applies to every overload below.
        sLogger.log(Log.DEBUG, tag, message!!, null)
    }

    /**
     * Log an error message.
     */
    fun e(tag: String, message: String?) {
        sLogger.log(Log.ERROR, tag, message!!, null)
    }

    /**
     * Log an info message.
     */
    fun i(tag: String, message: String?) {
        sLogger.log(Log.INFO, tag, message!!, null)
    }

    /**
     * Log a warning message.
     */
    fun w(tag: String, message: String?) {
        sLogger.log(Log.WARN, tag, message!!, null)
    }

    /**
     * Log a debug message with an optional throwable.
     */
    fun d(tag: String, message: String?, tr: Throwable?) {
        sLogger.log(Log.DEBUG, tag, message!!, tr)
    }

    /**
     * Log an error message with an optional throwable.
     */
    fun e(tag: String, message: String?, tr: Throwable?) {
        sLogger.log(Log.ERROR, tag, message!!, tr)
    }

    /**
     * Log an info message with an optional throwable.
     */
    fun i(tag: String, message: String?, tr: Throwable?) {
        sLogger.log(Log.INFO, tag, message!!, tr)
    }

    /**
     * Log a warning message with an optional throwable.
     */
    fun w(tag: String, message: String?, tr: Throwable?) {
        sLogger.log(Log.WARN, tag, message!!, tr)
    }

    fun setEnabled(enabled: Boolean) {
        // Locks on sLogger, so this write is serialized with setDevLogger.
        synchronized(sLogger) {
            sLogger.enabled = enabled
        }
    }

    fun setModuleName(name: String) {
        moduleName = name
    }

    fun setDevLogger(devLogger: DevLogger) {
        synchronized(sLogger) {
            sLogger.devLogger = devLogger
        }
    }

}
