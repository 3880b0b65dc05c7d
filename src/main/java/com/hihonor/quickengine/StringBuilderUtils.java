package com.hihonor.quickengine;

/**
 * Starts and finishes StringBuilders for log text.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /**
     * Returns a builder that holds the three values, for the caller to append more.
     */
    public static StringBuilder concat(String prefix, Object value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder build(String prefix, Object value, String suffix) {
        return concat(prefix, value, suffix);
    }

    public static StringBuilder create(String first, Object second, String third, Object fourth, String fifth) {
        StringBuilder builder = concat(first, second, third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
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
