/*
 * Routes the app's log calls at six Android levels through one replaceable Tree held in the Logger
 * companion, which picks a debug or a release Tree from BuildConfigEx.isAnonLog(). Each companion
 * overload forwards unchanged to the matching overload on that tree. The tree maps the level to an
 * android.util.Log priority and drops the call if isLoggable rejects it. Otherwise it formats the
 * message with its arguments, adds stack trace text when a throwable is given, puts the caller's
 * tag in front, and hands the result to the abstract log method with a shared applicationTag as
 * the Android tag. The debug tree writes formatted values and full traces, while the release tree
 * masks every argument and reduces traces to the exception message; both split long output into
 * pieces of at most 4000 characters.
 */
package com.hihonor.servicecore.utils

import android.util.Log
import com.hihonor.quickengine.concatWithChar
import com.hihonor.servicecore.utils.config.BuildConfigEx
import com.hihonor.servicecore.utils.config.appVersion
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Entry points live in the companion, so callers write Logger.d(...) with no instance, and the
 * nested Tree classes do the formatting and output.
 */
class Logger {

    /**
     * Each function forwards its arguments in the same order to the matching overload of
     * TREE_OF_SOULS, reading the field on every call. Fixed overloads with one to three values
     * always run the message through formatMessage, while the vararg ones format only when at
     * least one value is passed.
     */
    companion object {
        /**
         * Defines global log tree.
         */
        var TREE_OF_SOULS: Tree = if (!BuildConfigEx.isAnonLog()) DebugTree() else ReleaseTree()

        /**
         * Tagless forms send the message unformatted and with no caller tag, so only
         * applicationTag identifies where it came from.
         */
        fun d(
            message: String?
        ) {
            TREE_OF_SOULS.d(message)
        }

        fun e(
            message: String?
        ) {
            TREE_OF_SOULS.e(message)
        }

        fun i(
            message: String?
        ) {
            TREE_OF_SOULS.i(message)
        }

        fun v(
            tag: String?,
            message: String?,
            arg1: Any?
        ) {
            TREE_OF_SOULS.v(tag, message, arg1)
        }

        fun w(
            message: String?
        ) {
            TREE_OF_SOULS.w(message)
        }

        fun wtf(
            message: String?
        ) {
            TREE_OF_SOULS.wtf(message)
        }

        fun d(
            tag: String?,
            message: String?
        ) {
            TREE_OF_SOULS.d(tag, message)
        }

        fun e(
            tag: String?,
            message: String?
        ) {
            TREE_OF_SOULS.e(tag, message)
        }

        fun i(
            tag: String?,
            message: String?
        ) {
            TREE_OF_SOULS.i(tag, message)
        }

        fun v(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) {
            TREE_OF_SOULS.v(tag, message, arg1, arg2)
        }

        fun w(
            tag: String?,
            message: String?
        ) {
            TREE_OF_SOULS.w(tag, message)
        }

        fun wtf(
            tag: String?,
            message: String?
        ) {
            TREE_OF_SOULS.wtf(tag, message)
        }

        fun d(
            tag: String?,
            message: String?,
            arg1: Any?
        ) {
            TREE_OF_SOULS.d(tag, message, arg1)
        }

        fun e(
            tag: String?,
            message: String?,
            arg1: Any?
        ) {
            TREE_OF_SOULS.e(tag, message, arg1)
        }

        fun i(
            tag: String?,
            message: String?,
            arg1: Any?
        ) {
            TREE_OF_SOULS.i(tag, message, arg1)
        }

        fun v(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) {
            TREE_OF_SOULS.v(tag, message, arg1, arg2, arg3)
        }

        fun w(
            tag: String?,
            message: String?,
            arg1: Any?
        ) {
            TREE_OF_SOULS.w(tag, message, arg1)
        }

        fun wtf(
            tag: String?,
            message: String?,
            arg1: Any?
        ) {
            TREE_OF_SOULS.wtf(tag, message, arg1)
        }

        fun d(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) {
            TREE_OF_SOULS.d(tag, message, arg1, arg2)
        }

        fun e(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) {
            TREE_OF_SOULS.e(tag, message, arg1, arg2)
        }

        fun i(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) {
            TREE_OF_SOULS.i(tag, message, arg1, arg2)
        }

        fun v(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.v(tag, message, *args)
        }

        fun w(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) {
            TREE_OF_SOULS.w(tag, message, arg1, arg2)
        }

        fun wtf(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) {
            TREE_OF_SOULS.wtf(tag, message, arg1, arg2)
        }

        fun d(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) {
            TREE_OF_SOULS.d(tag, message, arg1, arg2, arg3)
        }

        fun e(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) {
            TREE_OF_SOULS.e(tag, message, arg1, arg2, arg3)
        }

        fun i(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) {
            TREE_OF_SOULS.i(tag, message, arg1, arg2, arg3)
        }

        fun v(
            tag: String?,
            message: String?
        ) {
            TREE_OF_SOULS.v(tag, message)
        }

        fun w(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) {
            TREE_OF_SOULS.w(tag, message, arg1, arg2, arg3)
        }

        fun wtf(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) {
            TREE_OF_SOULS.wtf(tag, message, arg1, arg2, arg3)
        }

        /**
         * Calls with zero to three extra values resolve to the fixed overloads, so this form is
         * reached only with four or more values or a spread array.
         */
        fun d(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.d(tag, message, *args)
        }

        fun e(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.e(tag, message, *args)
        }

        fun i(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.i(tag, message, *args)
        }

        fun v(
            message: String?
        ) {
            TREE_OF_SOULS.v(message)
        }

        fun w(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.w(tag, message, *args)
        }

        fun wtf(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.wtf(tag, message, *args)
        }

        /**
         * The throwable comes first here and in i, v, w and wtf, but e takes the tag first. A null
         * or empty message with a throwable logs the trace text alone, and with no throwable it
         * logs nothing.
         */
        fun d(
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.d(t, tag, message, *args)
        }

        /**
         * Unlike the other throwable overloads, the tag precedes the throwable here, matching
         * Tree.e(tag, t, message, args).
         */
        fun e (
            tag: String?,
            t: Throwable?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.e(tag, t, message, *args)
        }

        fun i(
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.i(t, tag, message, *args)
        }

        fun v (
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.v(t, tag, message, *args)
        }

        fun w(
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.w(t, tag, message, *args)
        }

        fun wtf(
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            TREE_OF_SOULS.wtf(t, tag, message, *args)
        }

        /**
         * Logs the tag followed by the trace text of t. With a null t, the text after the tag is
         * the string "null", because the tree calls toString on the missing trace.
         */
        fun d(tag: String?, t: Throwable?) {
            TREE_OF_SOULS.d(tag, t)
        }

        fun e(tag: String?, t: Throwable?) {
            TREE_OF_SOULS.e(tag, t)
        }

        fun i(tag: String?, t: Throwable?) {
            TREE_OF_SOULS.i(tag, t)
        }

        fun v(tag: String?, t: Throwable?) {
            TREE_OF_SOULS.v(tag, t)
        }

        fun w(tag: String?, t: Throwable?) {
            TREE_OF_SOULS.w(tag, t)
        }

        fun wtf(tag: String?, t: Throwable?) {
            TREE_OF_SOULS.wtf(tag, t)
        }
    }

    /**
     * Maps each level to an android.util.Log priority and funnels every overload into a private
     * prepareLog, which checks isLoggable before any formatting or trace work. Subclasses supply
     * log and may override formatMessage, getStackTraceString and isLoggable. The d overloads
     * without a throwable are final, while the overloads for the other levels are open.
     */
    abstract class Tree {
        fun d(
            message: String?
        ) {
            prepareLog(Log.DEBUG, message)
        }

        open fun e(
            message: String?
        ) {
            prepareLog(Log.ERROR, message)
        }

        open fun i(
            message: String?
        ) {
            prepareLog(Log.INFO, message)
        }

        open fun v(
            message: String?
        ) {
            prepareLog(Log.VERBOSE, message)
        }

        open fun w(
            message: String?
        ) {
            prepareLog(Log.WARN, message)
        }

        open fun wtf(
            message: String?
        ) {
            prepareLog(Log.ASSERT, message)
        }

        /**
         * From here on, the caller's tag goes into the message text, and the Android tag passed to
         * log is always applicationTag.
         */
        fun d(
            tag: String?,
            message: String?
        ) = prepareLog(Log.DEBUG, tag, message)

        open fun e(
            tag: String?,
            message: String?
        ) = prepareLog(Log.ERROR, tag, message)

        open fun i(
            tag: String?,
            message: String?
        ) = prepareLog(Log.INFO, tag, message)

        open fun v(
            tag: String?,
            message: String?
        ) = prepareLog(Log.VERBOSE, tag, message)

        open fun w(
            tag: String?,
            message: String?
        ) = prepareLog(Log.WARN, tag, message)

        open fun wtf(
            tag: String?,
            message: String?
        ) = prepareLog(Log.ASSERT, tag, message)

        fun d(
            tag: String?,
            message: String?,
            arg1: Any?
        ) = prepareLog(Log.DEBUG, tag, message, arg1)

        open fun e(
            tag: String?,
            message: String?,
            arg1: Any?
        ) = prepareLog(Log.ERROR, tag, message, arg1)

        open fun i(
            tag: String?,
            message: String?,
            arg1: Any?
        ) = prepareLog(Log.INFO, tag, message, arg1)

        open fun v(
            tag: String?,
            message: String?,
            arg1: Any?
        ) = prepareLog(Log.VERBOSE, tag, message, arg1)

        open fun w(tag: String?, message: String?, arg: Any?) =
            prepareLog(Log.WARN, tag, message, arg)

        open fun wtf(
            tag: String?,
            message: String?,
            arg1: Any?
        ) = prepareLog(Log.ASSERT, tag, message, arg1)

        fun d(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) = prepareLog(Log.DEBUG, tag, message, arg1, arg2)

        open fun e(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) = prepareLog(Log.ERROR, tag, message, arg1, arg2)

        open fun i(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) = prepareLog(Log.INFO, tag, message, arg1, arg2)

        open fun v(tag: String?, message: String?, arg1: Any?, arg2: Any?) =
            prepareLog(Log.VERBOSE, tag, message, arg1, arg2)

        open fun w(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) = prepareLog(Log.WARN, tag, message, arg1, arg2)

        open fun wtf(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?
        ) = prepareLog(Log.ASSERT, tag, message, arg1, arg2)

        fun d(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) = prepareLog(Log.DEBUG, tag, message, arg1, arg2, arg3)

        open fun e(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) = prepareLog(Log.ERROR, tag, message, arg1, arg2, arg3)

        open fun i(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) = prepareLog(Log.INFO, tag, message, arg1, arg2, arg3)

        open fun v(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) = prepareLog(Log.VERBOSE, tag, message, arg1, arg2, arg3)

        open fun w(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) = prepareLog(Log.WARN, tag, message, arg1, arg2, arg3)

        open fun wtf(
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) = prepareLog(Log.ASSERT, tag, message, arg1, arg2, arg3)

        /**
         * These vararg forms pass a null throwable so they share the throwable-aware prepareLog
         * below, including its rule that an empty message is dropped.
         */
        fun d(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.DEBUG, null, tag, message, *args)

        open fun e(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.ERROR, null, tag, message, *args)

        open fun i(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.INFO, null, tag, message, *args)

        open fun v(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.VERBOSE, null, tag, message, *args)

        open fun w(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.WARN, null, tag, message, *args)

        open fun wtf(
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.ASSERT, null, tag, message, *args)

        open fun d(
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.DEBUG, t, tag, message, *args)

        open fun e(
            tag: String?,
            t: Throwable?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.ERROR, t, tag, message, *args)

        open fun i(
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.INFO, t, tag, message, *args)

        open fun v(
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.VERBOSE, t, tag, message, *args)

        open fun w(
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.WARN, t, tag, message, *args)

        open fun wtf(
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) = prepareLog(Log.ASSERT, t, tag, message, *args)

        open fun d(tag: String?, t: Throwable?) =
            prepareLog(Log.DEBUG, t, tag)

        open fun e(tag: String?, t: Throwable?) =
            prepareLog(Log.ERROR, t, tag)

        open fun i(tag: String?, t: Throwable?) =
            prepareLog(Log.INFO, t, tag)

        open fun v(tag: String?, t: Throwable?) =
            prepareLog(Log.VERBOSE, t, tag)

        open fun w(tag: String?, t: Throwable?) =
            prepareLog(Log.WARN, t, tag)

        open fun wtf(tag: String?, t: Throwable?) =
            prepareLog(Log.ASSERT, t, tag)

        /**
         * Builds the text from the tag and the trace only, so a null throwable yields the literal
         * "null" after the tag. Unlike the message overloads, t itself is also handed to log.
         */
        private fun prepareLog(priority: Int, t: Throwable?, tag: String?) {
            if (!isLoggable(priority)) {
                return
            }
            val stackTrace = if (t != null) getStackTraceString(t) else null
            log(priority, applicationTag, concatWithChar(tag.toString(), ' ', stackTrace.toString()), t)
        }

        /**
         * The message goes out without formatting, and a null message becomes the text "null"
         * through toString.
         */
        private fun prepareLog(priority: Int, message: String?) {
            if (!isLoggable(priority)) {
                return
            }
            log(priority, applicationTag, message.toString(), null)
        }

        /**
         * A null tag or message turns into the word "null" through toString, so d(null, "x")
         * passes the strings "null" and "x" with a space character to concatWithChar.
         */
        private fun prepareLog(priority: Int, tag: String?, message: String?) {
            if (!isLoggable(priority)) {
                return
            }
            log(priority, applicationTag, concatWithChar(tag.toString(), ' ', message.toString()), null)
        }

        /**
         * A null message skips formatting and becomes "null". Otherwise String.format always runs,
         * even with no specifiers, so a literal percent sign in the message must be written as
         * "%%".
         */
        private fun prepareLog(priority: Int, tag: String?, message: String?, arg1: Any?) {
            if (!isLoggable(priority)) {
                return
            }
            val formatted = message?.let { formatMessage(it, arg1) }
            log(priority, applicationTag, concatWithChar(tag.toString(), ' ', formatted.toString()), null)
        }

        /**
         * String.format ignores values that have no matching specifier, so "id=%s" with two values
         * logs only the first.
         */
        private fun prepareLog(priority: Int, tag: String?, message: String?, arg1: Any?, arg2: Any?) {
            if (!isLoggable(priority)) {
                return
            }
            val formatted = message?.let { formatMessage(it, arg1, arg2) }
            log(priority, applicationTag, concatWithChar(tag.toString(), ' ', formatted.toString()), null)
        }

        /**
         * Example: "%s took %d ms" with "sync", 12 and null logs "sync took 12 ms" after the tag
         * in DebugTree.
         */
        private fun prepareLog(
            priority: Int,
            tag: String?,
            message: String?,
            arg1: Any?,
            arg2: Any?,
            arg3: Any?
        ) {
            if (!isLoggable(priority)) {
                return
            }
            val formatted = message?.let { formatMessage(it, arg1, arg2, arg3) }
            log(priority, applicationTag, concatWithChar(tag.toString(), ' ', formatted.toString()), null)
        }

        /**
         * Log tag made of the app log tag, the app version and the short process name.
         */
        private val applicationTagName = BuildConfigEx.appLogTag
        /**
         * Evaluated on the first message that passes isLoggable, so serviceCoreGlobalContext and
         * the process short name are read then rather than when the tree is built. The same string
         * then serves as the Android tag for every message from this tree.
         */
        private val applicationTag: String by lazy {
            "${applicationTagName}_${appVersion}${ProcessUtils.getProcessShortName(serviceCoreGlobalContext)}"
        }

        /**
         * Shared path for the vararg and throwable overloads; each level passes its priority and,
         * where it has one, its throwable.
         */
        private fun prepareLog(
            priority: Int,
            t: Throwable?,
            tag: String?,
            message: String?,
            vararg args: Any?
        ) {
            if (!isLoggable(priority)) {
                return
            }

            // With a throwable and no message, the text from getStackTraceString becomes the whole
            // message. In ReleaseTree that is only the exception message or "******".
            val finalMessage = if (message.isNullOrEmpty()) {
                if (t == null) {
                    return  // Swallow message if it's null and there's no throwable.
                }
                getStackTraceString(t)
            } else {
                // Formatting runs only when values were passed, so a message with a literal
                // percent sign and no values is logged unchanged.
                val fullMessage = if (args.isNotEmpty()) formatMessage(message, *args) else message
                if (t == null) {
                    fullMessage.toString()
                } else {
                    // trimIndent drops the blank first and last lines of this block and strips the
                    // indentation shared by all non-blank lines. A one-line trace, as in
                    // ReleaseTree, loses all 24 spaces and gives message, newline, trace. A
                    // multi-line trace keeps some padding, depending on its least indented line.
                    fullMessage + ("\n                        \n                        " +
                        getStackTraceString(t) + "\n                        ").trimIndent()
                }
            }
            log(priority, applicationTag, concatWithChar(tag.toString(), ' ', finalMessage.toString()), t)
        }

        /**
         * Uses Kotlin's String.format with the default locale, so number output can differ between
         * devices; ReleaseTree overrides this to mask values.
         */
        open fun formatMessage(message: String, vararg args: Any?): String =
            message.format(*args)

        /** Write a log message to its destination. Called for all level-specific methods by default. */
        abstract fun log(priority: Int, applicationTag: String?, message: String, t: Throwable?)

        /**
         * In anonymous builds this returns only the exception message, or an empty string if there
         * is none. Otherwise it prints the full trace, including causes, into a buffer. The
         * PrintWriter has auto-flush off, so the flush must come before the buffer is read.
         */
        open fun getStackTraceString(t: Throwable): String {
            if (BuildConfigEx.isAnonLog()) {
                return t.message ?: ""
            }

            val sw = StringWriter(STACK_TRACE_SIZE)
            val pw = PrintWriter(sw, false)
            t.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        /**
         * Determine whether the log of the specified level needs to be activated in different version.
         */
        open fun isLoggable(priority: Int): Boolean = BuildConfigEx.isLoggable(priority)

        companion object {
            // Upper bound on each piece sent to Log. A message of exactly 4000 characters takes
            // the splitting loop, but with no line break it still goes out as one piece.
            const val MAX_LOG_LENGTH = 4000
            // Only the starting capacity of the trace buffer; StringWriter grows past it, so it
            // does not limit trace length.
            const val STACK_TRACE_SIZE = 256
        }
    }

    /**
     * Chosen when anonymous logging is off; it keeps the base formatting and full stack traces and
     * only adds the output step.
     */
    class DebugTree : Tree() {
        /**
         * Break up [message] into maximum-length chunks (if needed) and send to either
         * [Log.println()][Log.println] or
         * [Log.wtf()][Log.wtf] for logging.
         *
         * {@inheritDoc}
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (message.length < MAX_LOG_LENGTH) {
                // ASSERT goes through Log.wtf; every other priority is passed straight to
                // Log.println.
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, message)
                }
                return
            }

            // Walks the message line by line, cutting each line into pieces of at most
            // MAX_LOG_LENGTH characters; the i++ at the end skips the line break itself. Example:
            // 9000 characters with no break go out as 4000, 4000 and 1000. A 5000-character line,
            // a newline and 10 more characters go out as 4000, 1000 and 10.
            var i = 0
            val length = message.length
            while (i < length) {
                var newline: Int = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                // The do-while runs at least once, so an empty line between two line breaks is
                // still sent as an empty piece.
                do {
                    val end: Int = (newline.coerceAtMost(i + MAX_LOG_LENGTH))
                    val part: String = message.substring(i, end)
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part)
                    } else {
                        Log.println(priority, tag, part)
                    }
                    i = end
                } while (i < newline)
                i++
            }
        }
    }

    /**
     * Chosen when BuildConfigEx.isAnonLog() is true; it keeps the format strings but masks
     * argument values and reduces throwables to their message.
     */
    class ReleaseTree : Tree() {
        /**
         * Masks every argument in release output. The single character after each '%' is
         * overwritten with 's', except in an escaped "%%", and every argument becomes "******".
         * Example: "uid=%d, id=%s" with 42 and "x" logs "uid=******, id=******". The argument
         * count stays the same, so a message with fewer specifiers than arguments still formats
         * and one with more still fails.
         */
        override fun formatMessage(message: String, vararg args: Any?): String {
            val stringBuilder = StringBuilder(message)
            // The spread copies args into a new array, so overwriting the values below leaves the
            // caller's array unchanged.
            val newArgs = arrayOf(*args)

            // turn every conversion after "%" into "%s", leaving an escaped "%%" as it is
            var i = 0
            while (i < stringBuilder.length) {
                if (stringBuilder[i] == '%') {
                    // Skipping the second percent sign here, plus the i++ below, moves past the
                    // whole pair, so "%%d" stays a literal percent sign followed by d.
                    if (i + 1 < stringBuilder.length && stringBuilder[i + 1] == '%') {
                        i++
                    } else if (i + 1 < stringBuilder.length) {
                        // replace the character behind "%" with "s"
                        stringBuilder.setCharAt(i + 1, 's')
                    }
                }
                i++
            }

            // replace all arguments with "******"
            for (i in newArgs.indices) {
                // Every value is replaced, nulls included, so no argument's toString runs for
                // release output.
                newArgs[i] = "******"
            }

            // All rewritten specifiers are %s, so values of any original type format without a
            // conversion mismatch.
            return stringBuilder.toString().format(*newArgs)
        }

        /**
         * Returns only the exception message, falling back to "******" instead of the base class's
         * empty string, so no stack frames reach release output.
         */
        override fun getStackTraceString(t: Throwable): String {
            return t.message ?: "******"
        }

        /**
         * Splits long messages the same way as DebugTree.log, at line breaks and then every
         * MAX_LOG_LENGTH characters, with ASSERT sent to Log.wtf.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (message.length < MAX_LOG_LENGTH) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, message)
                }
                return
            }

            var i = 0
            val length = message.length
            while (i < length) {
                var newline: Int = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    val end: Int = (newline.coerceAtMost(i + MAX_LOG_LENGTH))
                    val part: String = message.substring(i, end)
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part)
                    } else {
                        Log.println(priority, tag, part)
                    }
                    i = end
                } while (i < newline)
                i++
            }
        }

    }
}
