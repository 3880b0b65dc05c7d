package com.hihonor.quickengine;

/**
 * Joins values into log and message text.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /**
     * Returns a builder that holds the three values, for the caller to append more.
     */
    public static StringBuilder build(String prefix, Object value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder builder(String prefix, Object value, String suffix) {
        return build(prefix, value, suffix);
    }

    /**
     * Appends the value and the suffix to the builder and returns the whole text.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
