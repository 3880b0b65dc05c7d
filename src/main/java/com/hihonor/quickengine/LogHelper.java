/*
 * Every line ends in android.util.Log: the two-argument forms and all builder and prefix forms go
 * through write, which picks the priority, while error with a throwable calls Log.e directly. The
 * concat, buildMessage and appendMessage helpers only return the joined text and write nothing.
 * The builder forms change the caller's StringBuilder in place, so its content after the call
 * includes the appended value. Levels: debug and logDebug write DEBUG; warn and logWarn write
 * WARN; error, logErrorWithCode and the throwable forms write ERROR; every other form writes INFO.
 */
package com.hihonor.quickengine;

import android.util.Log;

import java.util.Map;

/**
 * Log helpers that build the message from pieces before writing it to android.util.Log. The
 * three-argument forms take the message start (a builder or a prefix), the value appended to it
 * and the tag last; the throwable forms append the throwable's message. A null piece is written
 * as "null".
 */
public final class LogHelper {
    private LogHelper() {
    }

    /**
     * String.valueOf on both tag and msg keeps nulls away from Log.println, so a null tag logs
     * under "null". A StringBuilder passed as msg becomes its current text here.
     */
    private static void write(int priority, String tag, Object msg) {
        Log.println(priority, String.valueOf(tag), String.valueOf(msg));
    }

    /**
     * A null prefix is joined as text, so concat(null, 5) returns "null5".
     */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * Starting from String.valueOf(a) makes each + a string join, so concat(1, 2, 3) returns
     * "123", not 6, and concat(null, "x", "y") returns "nullxy".
     */
    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    /**
     * Returns the same text as concat(a, b, c).
     */
    public static String concat3(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String buildMessage(String message, Object value) {
        return message + value;
    }

    /** Appends the throwable's message to the builder and returns the builder's text. */
    public static String appendMessage(Throwable e, StringBuilder builder) {
        // The builder keeps the appended message afterwards. A throwable without a message appends
        // "null", and a null throwable throws NullPointerException before anything is appended.
        builder.append(e.getMessage());
        return builder.toString();
    }

    /** Puts key1 -> value1 and key2 -> value2 (as text) into the map. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void putEntries(Map map, String key1, Object value1, Object value2, String key2) {
        // value1 is stored as given, but value2 is stored as text, so a null value2 becomes the
        // string "null" while a null value1 stays null. Note that key2 is the last parameter,
        // after value2.
        map.put(key1, value1);
        map.put(key2, String.valueOf(value2));
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    /**
     * Unlike the two-argument error, the throwable goes to Log.e, which writes its stack trace
     * after the message.
     */
    public static void error(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }

    /**
     * The append stays in the caller's builder: logging 7 and then 8 with one builder that starts
     * as "id=" writes "id=7" and then "id=78".
     */
    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void appendAndInfo(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void logAppend(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void logAppendString(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void logAppended(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void logBuilder(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void logInfo(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void logWithInt(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void logWithTag(StringBuilder builder, Object value, String tag) {
        write(Log.INFO, tag, builder.append(value));
    }

    public static void logDebug(StringBuilder builder, Object value, String tag) {
        write(Log.DEBUG, tag, builder.append(value));
    }

    public static void logWarn(StringBuilder builder, Object value, String tag) {
        write(Log.WARN, tag, builder.append(value));
    }

    /**
     * The prefix is joined before the text reaches write, so a null prefix is logged as "null"
     * followed by the value.
     */
    public static void logConcat(String prefix, Object value, String tag) {
        write(Log.INFO, tag, prefix + value);
    }

    public static void logInt(String prefix, Object value, String tag) {
        write(Log.INFO, tag, prefix + value);
    }

    public static void logJoined(String prefix, Object value, String tag) {
        write(Log.INFO, tag, prefix + value);
    }

    public static void logValue(String prefix, Object value, String tag) {
        write(Log.INFO, tag, prefix + value);
    }

    public static void logWithValue(String prefix, Object value, String tag) {
        write(Log.INFO, tag, prefix + value);
    }

    public static void logErrorWithCode(String prefix, Object code, String tag) {
        write(Log.ERROR, tag, prefix + code);
    }

    /**
     * A null throwable throws NullPointerException before anything is written, and a throwable
     * without a message adds "null".
     */
    public static void logError(Throwable e, StringBuilder builder, String tag) {
        write(Log.ERROR, tag, builder.append(e.getMessage()));
    }

    public static void logException(Throwable e, StringBuilder builder, String tag) {
        write(Log.ERROR, tag, builder.append(e.getMessage()));
    }

    public static void logThrowable(Throwable e, StringBuilder builder, String tag) {
        write(Log.ERROR, tag, builder.append(e.getMessage()));
    }
}
