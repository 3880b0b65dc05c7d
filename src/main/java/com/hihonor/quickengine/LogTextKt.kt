/*
 * Provides small helpers for building log text: plain concatenations, appending an exception
 * message to a builder, and logging an IOException or Throwable under a tag. The logging helpers
 * append either the message or a desensitized description of the throwable.
 */
@file:JvmName("LogTextKt")

package com.hihonor.quickengine

import com.hihonor.hianalytics.util.SystemUtils
import java.io.IOException
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

/**
 * Returns the builder's whole content, not only the message. A null message is appended as the
 * text "null".
 */
fun appendExceptionMessage(e: Exception, sbuffer: StringBuilder): String {
    sbuffer.append(e.message)
    return sbuffer.toString()
}

fun concatWithChar(prefix: String, separator: Char, suffix: String): String = prefix + separator + suffix

fun concatThree(a: String, b: String, c: String): String {
    return a + b + c
}

fun concatFour(a: String, b: String, c: String, d: String): String {
    return StringBuilder(a).append(b).append(c).append(d).toString()
}

/**
 * Appends prefix to first, appends all of first onto second, and returns a new builder holding
 * only suffix. For example, first "a", prefix "b", second "x" and suffix "z" leave second as "xab"
 * and return "z".
 */
fun appendAndSwap(first: StringBuilder, prefix: String, second: StringBuilder, suffix: String): StringBuilder {
    first.append(prefix)
    second.append(first.toString())
    return StringBuilder(suffix)
}

fun logIoException(e: IOException, builder: StringBuilder, tag: String) {
    builder.append(e.message)
    LogUtils.error(tag, builder.toString())
}

fun logThrowable(t: Throwable, builder: StringBuilder, tag: String) {
    builder.append(SystemUtils.getDesensitizedException(t))
    com.hihonor.hianalytics.hnha.j2.g(tag, builder.toString())
}

fun addAllStrings(list: ArrayList<String>, s1: String, s2: String, s3: String, s4: String) {
    list.add(s1)
    list.add(s2)
    list.add(s3)
    list.add(s4)
}

fun getBooleanFlag(
    field: Flags.BooleanFlagField,
    flags: Int,
    expression: String
): Boolean {
    // The flag is read from flags through field, and expression plays no part in the result.
    return field.get(flags)
}
