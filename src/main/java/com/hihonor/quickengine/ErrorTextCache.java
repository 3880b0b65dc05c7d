package com.hihonor.quickengine;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The last error text of a step, kept under a key by the step that failed and read by the caller
 * that reports the failure.
 */
public final class ErrorTextCache {
    private static final ConcurrentHashMap<String, String> VALUES = new ConcurrentHashMap<>();

    private ErrorTextCache() {
    }

    public static void put(String key, String value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }

    /**
     * The text kept under the key, or "" when there is none.
     */
    public static String get(String key) {
        String value = VALUES.get(key);
        return value == null ? "" : value;
    }

    /**
     * Like get, and removes the text, so a later failure does not report this one.
     */
    public static String take(String key) {
        String value = VALUES.remove(key);
        return value == null ? "" : value;
    }
}
