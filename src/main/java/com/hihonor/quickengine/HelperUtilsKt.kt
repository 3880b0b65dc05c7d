/*
 * Top-level helpers that build strings, log composed messages and wrap small operations. The
 * logging helpers append to the StringBuilder they are given, so the caller's builder is changed
 * after the call.
 */
@file:JvmName("HelperUtilsKt")

package com.hihonor.quickengine

import android.util.SparseArray
import org.brivirel.bridge.Response
import org.json.JSONObject

/**
 * Stores the given entry under key, then returns a separate new Entry made from value and count;
 * the returned entry is not the one stored.
 */
fun putAndCreate(array: SparseArray<MiniReporter.Entry>, key: Int, entry: MiniReporter.Entry, value: String, count: Int): MiniReporter.Entry {
    array.put(key, entry)
    return MiniReporter.Entry(value, count)
}

/**
 * Returns the iterable's own iterator. name, sortFunc and comparator are not used.
 */
fun iteratorOf(iterable: Iterable<*>, name: String, sortFunc: (Any?) -> Any?, comparator: String): Iterator<*> {
    return iterable.iterator()
}

/**
 * The sum and the product use Int arithmetic, which wraps on overflow. Example: "a".hashCode() is
 * 97, so with base 3 and multiplier 2 the result is 200.
 */
fun hashCombine(hashCode: String, baseCode: Int, multiplier: Int): Int {
    return (hashCode.hashCode() + baseCode) * multiplier
}

/**
 * Reads the byte at index as unsigned, so a stored -1 reaches operation as 255u. An index outside
 * the array throws.
 */
fun invokeWithUByte(array: ByteArray, index: Int, operation: (UByte) -> Any?): Any? {
    val ubyteValue = array.asUByteArray()[index]
    return operation(ubyteValue)
}

/**
 * The Int argument of StringBuilder sets only the initial capacity, so base never appears in the
 * result. Example: (16, "n=", 5) gives "n=5".
 */
fun buildString(base: Int, text: String, product: Int): String {
    return StringBuilder(base).append(text).append(product).toString()
}

fun newStringBuilder(text: String, length: Long, product: String): StringBuilder {
    return StringBuilder(text).append(length).append(product)
}

fun logError(message: String, text: String, log: com.networkbench.agent.impl.logging.e) {
    log.e(StringBuilder(message).append(text).toString())
}

fun logAppendInt(sb: StringBuilder, arg: Int, tag: String) {
    val msg = sb.append(arg).toString()
    LogUtils.debug(tag, msg)
}

fun logAppendString(sb: StringBuilder, arg: String?, tag: String) {
    val msg = sb.append(arg).toString()
    LogUtils.info(tag, msg)
}

/**
 * Wraps the JSON object in a bridge Response and hands it to the callback on the calling thread.
 */
fun deliverResponse(response: JSONObject, callback: JsResponseCallback) {
    callback.callback(Response(response))
}

/** Writes sb with value appended as an INFO line under tag. */
fun logInfo(sb: StringBuilder, value: Any?, tag: String?) {
    LogUtils.info(tag, sb.append(value).toString())
}

fun appendAndLog(sb: StringBuilder, value: Any?, tag: String?) = logInfo(sb, value, tag)

fun logAppended(sb: StringBuilder, value: Any?, tag: String?) = logInfo(sb, value, tag)

fun logConcat(prefix: String?, value: Any?, tag: String?) = logInfo(StringBuilder().append(prefix), value, tag)

/**
 * A null part is turned into the text "null" by String?.plus. Example: concat(null, "x") gives
 * "nullx".
 */
fun concat(first: String?, second: String?): String = first + second
