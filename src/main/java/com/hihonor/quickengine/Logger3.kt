package com.hihonor.quickengine

import android.util.Log

/**
 * The app's main log facade: each call writes one line to android.util.Log under the given tag.
 * Several names stand for one level: d, debug, log and logDebug write DEBUG; i, info and
 * logInfo write INFO; w, warn, warning, logWarn and detail write WARN; e, error and the other
 * error names write ERROR. A null message is written as "null".
 */
object Logger3 {

    private fun text(msg: Any?): String = msg.toString()

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        Log.v(tag, text(msg))
    }

    @JvmStatic
    fun verbose(tag: String?, msg: String?) = v(tag, msg)

    @JvmStatic
    fun logVerbose(tag: String?, msg: String?) = v(tag, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, text(msg))
    }

    @JvmStatic
    fun d(tag: String?, msg: String?, tr: Throwable?) {
        Log.d(tag, text(msg), tr)
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun log(tag: String?, msg: String?) = d(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, text(msg))
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) = i(tag, msg)

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) = i(tag, msg)

    /** Appends value to prefix and writes the result as INFO. */
    @JvmStatic
    fun logWithValue(prefix: String?, value: Any?, tag: String?) = i(tag, prefix + value)

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        Log.w(tag, text(msg))
    }

    @JvmStatic
    fun warn(tag: String?, msg: String?) = w(tag, msg)

    @JvmStatic
    fun warning(tag: String?, msg: String?) = w(tag, msg)

    @JvmStatic
    fun logWarn(tag: String?, msg: String?) = w(tag, msg)

    @JvmStatic
    fun detail(tag: String?, msg: String?) = w(tag, msg)

    /** Appends value to builder and writes the whole builder as WARN. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: String?, tag: String?) {
        builder.append(value)
        w(tag, builder.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, text(msg))
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag, text(msg), tr)
    }

    @JvmStatic
    fun error(tag: String?, msg: String?) = e(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?, tr: Throwable?) = e(tag, msg, tr)

    @JvmStatic
    fun logError(tag: String?, msg: String?) = e(tag, msg)

    @JvmStatic
    fun recordError(tag: String?, msg: String?) = e(tag, msg)

    @JvmStatic
    fun errorRecord(tag: String?, msg: String?) = e(tag, msg)

    @JvmStatic
    fun errorDetail(tag: String?, msg: String?) = e(tag, msg)

    /** Formats the message with args when there are any, then writes it as ERROR. */
    @JvmStatic
    fun errorFormat(tag: String?, format: String?, vararg args: Any?) =
        e(tag, if (args.isEmpty() || format == null) format else String.format(format, *args))

    @JvmStatic
    fun errorWithCause(tag: String?, msg: String?, tr: Throwable?) = e(tag, msg, tr)

    @JvmStatic
    fun errorWithThrowable(tag: String?, msg: String?, tr: Throwable?) = e(tag, msg, tr)

    @JvmStatic
    fun exception(tag: String?, msg: String?, tr: Throwable?) = e(tag, msg, tr)

    @JvmStatic
    fun logThrowable(tag: String?, msg: String?, tr: Throwable?) = e(tag, msg, tr)
}
