/*
 * Writes helper messages to the Android log under its own tag. Formatted forms go through
 * AppLogger.format, so their patterns and fallbacks match the main log. The nested Log object
 * writes plain messages with no formatting, and LogWriter writes formatted ones. The variants that
 * take a throwable pass it to the log call, which adds its stack trace to the entry.
 */
package com.hihonor.hos.utils

import android.util.Log as AndroidLog

/**
 * The operation SDK's helper log, with the same formatting as [AppLogger]; exceptions are logged
 * with their stack trace.
 */
object LogHelper {
    private const val TAG = "HosSdkHelper"

    @JvmStatic
    fun debug(msg: String?, vararg args: Any?) {
        AndroidLog.d(TAG, AppLogger.format(msg, args))
    }

    @JvmStatic
    fun info(msg: String?, vararg args: Any?) {
        AndroidLog.i(TAG, AppLogger.format(msg, args))
    }

    @JvmStatic
    fun warn(msg: String?, vararg args: Any?) {
        AndroidLog.w(TAG, AppLogger.format(msg, args))
    }

    @JvmStatic
    fun error(msg: String?, vararg args: Any?) {
        AndroidLog.e(TAG, AppLogger.format(msg, args))
    }

    /**
     * The throwable is the third argument to Log.e, so Android appends its stack trace; a null e
     * logs only the formatted message.
     */
    @JvmStatic
    fun error(e: Throwable?, msg: String?, args: Array<out Any?>) {
        AndroidLog.e(TAG, AppLogger.format(msg, args), e)
    }

    @JvmStatic
    fun logException(e: Throwable?, msg: String?, args: Array<out Any?>) {
        AndroidLog.e(TAG, AppLogger.format(msg, args), e)
    }

    @JvmStatic
    fun printThrowable(e: Throwable?) {
        AndroidLog.e(TAG, "exception", e)
    }

    /**
     * Short forms used by the resource helpers.
     */
    object Log {
        @JvmStatic
        fun logDebug(msg: String?) {
            // A null message is logged as an empty string. The text is not formatted, so % signs
            // stay literal.
            AndroidLog.d(TAG, msg ?: "")
        }

        @JvmStatic
        fun logInfo(msg: String?) {
            AndroidLog.i(TAG, msg ?: "")
        }

        @JvmStatic
        fun logError(msg: String?) {
            AndroidLog.e(TAG, msg ?: "")
        }

        @JvmStatic
        fun logException(e: Throwable?, msg: String?) {
            AndroidLog.e(TAG, msg ?: "", e)
        }
    }

    /**
     * Formatted forms used by the filters and the XML helpers.
     */
    object LogWriter {
        @JvmStatic
        fun debug(msg: String?, vararg args: Any?) {
            AndroidLog.d(TAG, AppLogger.format(msg, args))
        }

        @JvmStatic
        fun warn(msg: String?, vararg args: Any?) {
            AndroidLog.w(TAG, AppLogger.format(msg, args))
        }

        @JvmStatic
        fun error(msg: String?, vararg args: Any?) {
            AndroidLog.e(TAG, AppLogger.format(msg, args))
        }

        /**
         * From Java, JvmOverloads also provides exception(e) and exception(e, msg). With the
         * defaults, the null message formats to an empty string and only the stack trace carries
         * content.
         */
        @JvmStatic
        @JvmOverloads
        fun exception(e: Throwable?, msg: String? = null, args: Array<out Any?> = emptyArray()) {
            AndroidLog.e(TAG, AppLogger.format(msg, args), e)
        }
    }
}
