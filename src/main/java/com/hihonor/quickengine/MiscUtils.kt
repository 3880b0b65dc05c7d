package com.hihonor.quickengine

import android.graphics.Rect
import kotlin.jvm.internal.Intrinsics
import org.json.JSONException
import java.util.Collections

object MiscUtils {
    /**
     * Subtracts the rect's width from the given width, divides the rest and adds the margin.
     */
    @JvmStatic
    fun centerOffset(viewRect: Rect, screenWidth: Int, divisor: Int, baseMargin: Int): Int {
        // Integer division truncates. For a 1080 screen, a 200-wide rect, divisor 2 and margin 16,
        // the result is 440 + 16 = 456. A divisor of 0 throws ArithmeticException.
        return (screenWidth - viewRect.width()) / divisor + baseMargin
    }

    /**
     * Applies a block to a ULong element.
     */
    @JvmStatic
    inline fun <R> applyToULongElement(values: LongArray, index: Int, block: (ULong) -> R): R {
        val element = values[index]
        // Reinterprets the same 64 bits as unsigned, so -1L becomes ULong.MAX_VALUE.
        val ulong = element.toULong()
        return block(ulong)
    }

    /**
     * Appends the exception message and logs the result as an error.
     */
    @JvmStatic
    fun logException(e: Exception, sb: StringBuilder, tag: String) {
        // A null message is appended as the text "null".
        sb.append(e.message)
        LogUtils.error(tag, sb.toString())
    }

    /**
     * Checks that the sequence and the function are non-null and returns the sequence's iterator.
     */
    @JvmStatic
    fun sequenceIterator(
        sequence: Sequence<*>?,
        sequenceParamName: String,
        function: Function1<*, *>?,
        functionParamName: String
    ): Iterator<*> {
        // Throws, naming the parameter, if either argument is null, so the !! below cannot fail.
        Intrinsics.checkNotNullParameter(sequence, sequenceParamName)
        Intrinsics.checkNotNullParameter(function, functionParamName)
        return sequence!!.iterator()
    }

    /**
     * Creates a new synchronized list and returns it.
     */
    @JvmStatic
    fun <T : Any?> newSynchronizedList(): MutableList<T?> {
        val list = ArrayList<T?>()
        // Each call on the returned list locks the list. Iterating over it still needs an explicit
        // synchronized block on the list.
        return Collections.synchronizedList(list)
    }

    /**
     * Appends the exception message and returns the builder's content.
     */
    @JvmStatic
    fun JSONException.appendExceptionMessage(builder: StringBuilder): String {
        builder.append(this.message)
        return builder.toString()
    }

}
