package com.hihonor.quickengine;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The value's text, or the default for null.
     */
    public static String toString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }
}
