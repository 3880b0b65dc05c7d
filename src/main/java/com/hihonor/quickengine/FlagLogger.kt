package com.hihonor.quickengine

import android.util.Log
import org.brivirel.honorcard.bridge.Response

/**
 * Log helpers that write a message start followed by one value (mostly a flag or a result), and
 * helpers that answer a card feature call with an error code and message.
 */
object FlagLogger {

    private fun info(tag: String?, msg: Any?) {
        Log.i(tag.toString(), msg.toString())
    }

    @JvmStatic
    fun log(msg: String?, o: Any?, logTag: String?) = info(logTag, StringBuilder().append(msg).append(o))

    @JvmStatic
    fun logBool(msg: String?, o: Any?, logTag: String?) = log(msg, o, logTag)

    @JvmStatic
    fun logBoolean(msg: String?, o: Any?, logTag: String?) = log(msg, o, logTag)

    @JvmStatic
    fun logResult(msg: String?, o: Any?, logTag: String?) = log(msg, o, logTag)

    @JvmStatic
    fun logFlag(msg: CharSequence?, o: Any?, logTag: String?) = info(logTag, StringBuilder().append(msg).append(o))

    @JvmStatic
    fun logWithFlag(msg: StringBuilder, o: Any?, logTag: String?) = info(logTag, msg.append(o))

    /** A new builder holding first then second. */
    @JvmStatic
    fun newBuilder(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

    /** Appends the four parts to sb in order and returns it. */
    @JvmStatic
    fun appendParts(sb: StringBuilder, first: Any?, second: Any?, third: Any?, fourth: Any?): StringBuilder =
        sb.append(first).append(second).append(third).append(fourth)

    /** Answers the call through callback with code and msg. */
    @JvmStatic
    fun respond(code: Int, msg: String?, callback: BridgeRequest.Callback) = callback.callback(Response(code, msg))

    @JvmStatic
    fun respondError(code: Int, msg: String?, callback: BridgeRequest.Callback) = respond(code, msg, callback)

    @JvmStatic
    fun sendError(code: Int, msg: String?, callback: BridgeRequest.Callback) = respond(code, msg, callback)

    @JvmStatic
    fun reportError(code: Int, msg: String?, callback: BridgeRequest.Callback) = respond(code, msg, callback)

    @JvmStatic
    fun notifyError(code: Int, msg: String?, callback: BridgeRequest.Callback) = respond(code, msg, callback)

    @JvmStatic
    fun callbackError(code: Int, msg: String?, callback: BridgeRequest.Callback) = respond(code, msg, callback)
}
