/*
 * Small static helpers that each do one step for a caller. They apply a function to one element of
 * a char sequence or short array, look up a parser in a registry, build strings from a prefix and
 * appended values, restore a canvas, report an OAID status, and log messages. Helpers that take a
 * StringBuilder append into the caller's builder, so that instance changes as well as the returned
 * text.
 */
package com.hihonor.quickengine

import android.graphics.Canvas
import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameStatisticsManager
import com.hihonor.servicecore.utils.DeviceUtils
import kotlin.jvm.internal.Intrinsics
import org.brivirel.honorcard.render.lite.macro.LazyParserRegistry

object PrivacyLogger {
    @JvmStatic
    fun invokeOnChar(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? {
        return function.invoke(sequence[index])
    }

    @JvmStatic
    fun getParser(registry: LazyParserRegistry?, paramName: String, parserClass: Class<*>): Any? {
        // paramName is used only in the exception thrown when registry is null.
        Intrinsics.checkNotNullParameter(registry, paramName)
        return registry!!.parsers.get(parserClass)
    }

    @JvmStatic
    fun invokeOnUShort(array: ShortArray, index: Int, function: (UShort) -> Any?): Any? {
        // toUShort keeps the bits, so a short of -1 reaches the function as 65535.
        return function.invoke(array[index].toUShort())
    }

    @JvmStatic
    fun appendVendor(utils: DeviceUtils, builder: StringBuilder, suffix: String?): String {
        builder.append(utils.EM_VENDOR)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * A null part is appended as the text null, e.g. ("id=", 5, null, "!") gives "id=5null!".
     */
    @JvmStatic
    fun concatWithInt(prefix: String, number: Int, middle: String?, suffix: String?): String {
        return StringBuilder(prefix).append(number).append(middle).append(suffix).toString()
    }

    @JvmStatic
    fun appendWithChar(builder: StringBuilder, text: String?, suffix: Char): String {
        builder.append(text)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun builderWithBoolean(prefix: String, flag: Boolean, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(flag).append(suffix)
    }

    @JvmStatic
    fun restoreCanvas(startDepth: Int, canvas: Canvas, saveCount: Int, endDepth: Int) {
        canvas.restoreToCount(saveCount)
    }

    internal fun reportOaidStatus(status: Int, manager: QQMiniGameStatisticsManager) {
        manager.reportOaidStatus(QQMiniGameStatisticsManager.OaidStatus(status))
    }

    @JvmStatic
    fun logInfoWithMessage(e: Exception, builder: StringBuilder, tag: String?) {
        builder.append(e.message)
        Logger3.info(tag, builder.toString())
    }

    /** Appends the exception's message to the builder and writes the builder as WARN. */
    @JvmStatic
    fun logWarnException(e: Exception, builder: StringBuilder, tag: String?) {
        builder.append(e.message)
        Logger3.warn(tag, builder.toString())
    }

    @JvmStatic
    fun logDebugConcat(prefix: String, value: String?, tag: String?) {
        // Builds prefix plus value in a fresh builder, so no caller builder is changed.
        Logger3.debug(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun logErrorAppend(builder: StringBuilder, text: String?, tag: String?) {
        builder.append(text)
        Logger3.error(tag, builder.toString())
    }

    @JvmStatic
    fun logNbsError(e: Throwable, builder: StringBuilder, logger: com.networkbench.agent.impl.logging.e) {
        builder.append(e.message)
        logger.d(builder.toString())
    }

    @JvmStatic
    fun logModuleMessage(e: Exception, builder: StringBuilder, tag: String?) {
        builder.append(e.message)
        ModuleLogger.log(tag, builder.toString())
    }
}
