/*
 * Static helpers that build a message with StringBuilder and either return it or pass it to a
 * logger: Logger2, Logger3, QMLog, the ExoPlayer Log or a service Logger companion. Two more
 * helpers make an int range iterator and mark an NBS transaction as failed. Helpers that take a
 * StringBuilder append to the caller's builder, so its contents change; helpers that take a prefix
 * start a new builder.
 */
package com.hihonor.quickengine;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;
import com.hihonor.servicecore.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class StringLogUtils {
    public static String appendRecyclerViewLabel(RecyclerView recyclerView, StringBuilder sb) {
        // The same text as RecyclerView's own exception label, built from its public members.
        sb.append(' ').append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:")
                .append(recyclerView.getContext());
        return sb.toString();
    }

    /**
     * concat("id=", 5L) gives "id=5".
     */
    public static String concat(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * The returned text includes whatever sb held before, followed by first and then second.
     */
    public static String appendAll(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * IntRange includes both ends, so rangeIterator(2, 4) yields 2, 3 and 4, and a start greater
     * than end yields nothing.
     */
    public static IntIterator rangeIterator(int start, int end) {
        return new IntRange(start, end).iterator();
    }

    /**
     * The error code is stored with the exception's toString as its message, then the status code
     * is set; e must not be null, because toString is called on it.
     */
    public static void setTransactionError(Exception e, NBSTransactionState nBSTransactionState, int errorCode, int statusCode) {
        nBSTransactionState.setErrorCode(errorCode, e.toString());
        nBSTransactionState.setStatusCode(statusCode);
    }

    /**
     * Logs the prefix followed by the decimal value at error level through Logger2.
     */
    public static void logError(String prefix, int value, String tag) {
        Logger2.error(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logServiceError(String prefix, Exception e, Logger.Companion companion, String tag) {
        companion.e(tag, new StringBuilder(prefix).append(e).toString());
    }

    public static void logMiniDebug(String prefix, Exception e, String tag) {
        QMLog.d(tag, new StringBuilder(prefix).append(e).toString());
    }

    public static void logMiniInfo(String prefix, String suffix, String tag) {
        QMLog.i(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * Unlike the prefix helpers, this appends text to the caller's sb, which afterwards holds the
     * logged message.
     */
    public static void logAd(StringBuilder sb, String text, String tag) {
        sb.append(text);
        Logger3.info(tag, sb.toString());
    }

    public static void logWarning(String prefix, String suffix, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void logErrorWithCode(String prefix, Object value, String tag) {
        Logger3.e(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logErrorWithValue(StringBuilder sb, Object value, String tag) {
        // Writes into the caller's sb before logging it.
        sb.append(value);
        Logger3.e(tag, sb.toString());
    }

    /**
     * Builds the same text as logServiceError, the prefix plus the exception's string form, and
     * logs it at error level through the companion.
     */
    public static void logException(String prefix, Exception e, Logger.Companion companion, String tag) {
        companion.e(tag, new StringBuilder(prefix).append(e).toString());
    }

    public static void logInt(String prefix, int value, String tag) {
        Logger3.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logValue(String prefix, Object value, String tag) {
        Logger3.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Same body as logValue: the prefix plus the value, logged at info level through Logger3.
     */
    public static void logWithValue(String prefix, Object value, String tag) {
        Logger3.i(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logJoined(String prefix, String suffix, String tag) {
        Logger3.d(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void appendAndLog(StringBuilder sb, Object value, String tag) {
        // Writes into the caller's sb before logging it.
        sb.append(value);
        Logger3.w(tag, sb.toString());
    }

    public static String appendToString(StringBuilder sb, Object value, String suffix) {
        // appendToString(new StringBuilder("a"), 1, "b") gives "a1b"; sb is changed as well.
        return sb.append(value).append(suffix).toString();
    }

    /**
     * Gives the same result as appendAll, written as one chained call; sb keeps the appended text.
     */
    public static String joinThree(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }
}
