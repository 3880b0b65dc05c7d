package com.hihonor.quickengine

import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameStatisticsManager

/**
 * Message-building and logging helpers, plus the OAID status report of the mini-game module.
 * The logging forms take the message start (a builder or a prefix), the value appended to it and
 * the tag last; a null piece is written as "null".
 */
object MiscUtils3 {

    /** Returns a new builder holding prefix, flag and suffix, for the caller to go on appending. */
    @JvmStatic
    fun appendBoolean(prefix: String?, flag: Boolean, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(flag).append(suffix)

    @JvmStatic
    fun buildBoolean(prefix: String?, flag: Boolean, suffix: String?): StringBuilder =
        appendBoolean(prefix, flag, suffix)

    @JvmStatic
    fun buildMessage(prefix: String?, flag: Boolean, suffix: String?): StringBuilder =
        appendBoolean(prefix, flag, suffix)

    /** Appends value and suffix to the builder and returns its text. */
    @JvmStatic
    fun appendToString(builder: StringBuilder, value: Any?, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Any?, tag: String?) {
        Logger3.info(tag, builder.append(value).toString())
    }

    @JvmStatic
    fun logMessage(builder: StringBuilder, value: Any?, tag: String?) {
        Logger3.info(tag, builder.append(value).toString())
    }

    @JvmStatic
    fun logError(builder: StringBuilder, value: Any?, tag: String?) {
        Logger3.error(tag, builder.append(value).toString())
    }

    @JvmStatic
    fun logConcat(prefix: String?, value: Any?, tag: String?) {
        Logger3.info(tag, prefix + value)
    }

    @JvmStatic
    fun logValue(prefix: String?, value: Any?, tag: String?) {
        Logger3.info(tag, prefix + value)
    }

    /** Appends the exception's message to the builder and writes the builder as ERROR. */
    @JvmStatic
    fun logException(e: Throwable, builder: StringBuilder, tag: String?) {
        Logger3.error(tag, builder.append(e.message).toString())
    }

    /** Appends the exception's message to the builder and writes the builder as WARN. */
    @JvmStatic
    fun logWarnException(e: Throwable, builder: StringBuilder, tag: String?) {
        Logger3.warn(tag, builder.append(e.message).toString())
    }

    /** Reports an OAID status code (see OaidStatusCode) through the mini-game statistics. */
    internal fun reportOaid(statusCode: Int, manager: QQMiniGameStatisticsManager) {
        manager.reportOaidStatus(QQMiniGameStatisticsManager.OaidStatus(statusCode))
    }

    /** Reports an OAID failure code (see OaidStatusCode) through the mini-game statistics. */
    internal fun reportError(statusCode: Int, manager: QQMiniGameStatisticsManager) {
        reportOaid(statusCode, manager)
    }
}
