package com.hihonor.servicecore.utils

import android.util.Log

/**
 * Short log calls of the service core. A tag set with [tag] is used by the next call only;
 * otherwise the default tag is used. A message with "%s" places is formatted with its arguments.
 */
object LogUtils {
    private const val DEFAULT_TAG = "ServiceCore"

    private val nextTag = ThreadLocal<String?>()

    @JvmStatic
    fun tag(tag: String?): LogUtils {
        nextTag.set(tag)
        return this
    }

    private fun takeTag(): String {
        val tag = nextTag.get()
        nextTag.remove()
        return tag ?: DEFAULT_TAG
    }

    private fun format(message: String?, args: Array<out Any?>): String? {
        if (message == null || args.isEmpty()) {
            return message
        }
        return try {
            String.format(message, *args)
        } catch (e: java.util.IllegalFormatException) {
            message
        }
    }

    @JvmStatic
    fun d(message: String?, vararg args: Any?) {
        Logger.d(takeTag(), format(message, args))
    }

    @JvmStatic
    fun i(message: String?, vararg args: Any?) {
        Logger.i(takeTag(), format(message, args))
    }

    @JvmStatic
    fun w(message: String?, vararg args: Any?) {
        Logger.w(takeTag(), format(message, args))
    }

    @JvmStatic
    fun e(message: String?, vararg args: Any?) {
        Logger.e(takeTag(), format(message, args))
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        Logger.e(takeTag(), Log.getStackTraceString(throwable))
    }
}
