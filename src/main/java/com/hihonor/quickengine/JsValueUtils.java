package com.hihonor.quickengine;

/**
 * Turns a value read from a JS object into text: strings as they are, numbers and booleans as
 * their text, null and other values as the given default.
 */
public final class JsValueUtils {
    private JsValueUtils() {
    }

    public static String toString(Object value, String defaultValue) {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof Character) {
            return String.valueOf(value);
        }
        return defaultValue;
    }

    public static String toStringOrDefault(Object value, String defaultValue) {
        return toString(value, defaultValue);
    }

    public static String stringValue(Object value, String defaultValue) {
        return toString(value, defaultValue);
    }
}
