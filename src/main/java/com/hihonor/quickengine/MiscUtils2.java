package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.Response;

/**
 * Joins strings, starts log messages and renders bridge responses. A null piece is appended as
 * "null".
 */
public final class MiscUtils2 {
    private MiscUtils2() {
    }

    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    /** Appends separator and suffix to the builder and returns its text. */
    public static String joinThree(StringBuilder builder, Object separator, Object suffix) {
        return builder.append(separator).append(suffix).toString();
    }

    /** Writes msg under tag, then returns a new builder holding prefix for the caller to go on. */
    public static StringBuilder logAndCreateBuilder(String tag, String msg, String prefix) {
        Logger3.error(tag, msg);
        return new StringBuilder(prefix);
    }

    public static void logDebug(String prefix, Object value, String tag) {
        Logger3.debug(tag, prefix + value);
    }

    /** Writes msg with the throwable's message appended as ERROR. */
    public static void logException(String msg, Throwable e, String tag) {
        Logger3.error(tag, msg + e.getMessage());
    }

    /**
     * Returns the response as JSON text. description names what is rendered, for the reader of
     * the call; it is not used.
     */
    public static String responseToJson(Response response, String description) {
        return response.toJSON().toString();
    }
}
