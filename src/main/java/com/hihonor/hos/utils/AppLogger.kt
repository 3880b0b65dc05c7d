/*
 * Writes the SDK's messages to the Android log under one tag, building the text through format,
 * which LogHelper also uses. d, debug and log all write at debug level, i and info at info level,
 * and e and error at error level.
 */
package com.hihonor.hos.utils

import android.util.Log

/**
 * The operation SDK's log: a message with "%s" places is formatted with the given arguments.
 */
object AppLogger {
    private const val TAG = "HosSdk"

    /**
     * A null message gives an empty string. With no args the message goes out unchanged, so a
     * stray % is never parsed. If the args don't fit the pattern, for example "n=%d" with "x", the
     * result is "n=%d x".
     */
    internal fun format(msg: String?, args: Array<out Any?>): String {
        if (msg == null) {
            return ""
        }
        if (args.isEmpty()) {
            return msg
        }
        return try {
            String.format(msg, *args)
        } catch (e: java.util.IllegalFormatException) {
            msg + " " + args.joinToString(",")
        }
    }

    @JvmStatic
    fun d(msg: String?, vararg args: Any?) {
        Log.d(TAG, format(msg, args))
    }

    @JvmStatic
    fun debug(msg: String?, vararg args: Any?) {
        Log.d(TAG, format(msg, args))
    }

    @JvmStatic
    fun log(msg: String?, vararg args: Any?) {
        Log.d(TAG, format(msg, args))
    }

    @JvmStatic
    fun i(msg: String?, vararg args: Any?) {
        Log.i(TAG, format(msg, args))
    }

    @JvmStatic
    fun info(msg: String?, vararg args: Any?) {
        Log.i(TAG, format(msg, args))
    }

    @JvmStatic
    fun warn(msg: String?, vararg args: Any?) {
        Log.w(TAG, format(msg, args))
    }

    @JvmStatic
    fun e(msg: String?, vararg args: Any?) {
        Log.e(TAG, format(msg, args))
    }

    @JvmStatic
    fun error(msg: String?, vararg args: Any?) {
        Log.e(TAG, format(msg, args))
    }
}
