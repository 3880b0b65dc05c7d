package com.hihonor.quickengine;

/**
 * Appends pieces to a StringBuilder in order, for paths, keys and log messages built piece by
 * piece. A null piece is appended as "null".
 */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static StringBuilder append(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    public static StringBuilder appendAll(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return append(builder, a, b, c, d);
    }

    /** Appends the throwable's message and returns the builder's text. */
    public static String appendMessage(Throwable e, StringBuilder builder) {
        return builder.append(e.getMessage()).toString();
    }

    /** Appends the exception's message to the builder and writes the builder as ERROR. */
    public static void logException(Throwable e, StringBuilder builder, String tag) {
        Logger3.error(tag, builder.append(e.getMessage()).toString());
    }
}
