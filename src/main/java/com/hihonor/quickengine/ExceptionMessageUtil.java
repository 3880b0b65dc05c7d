package com.hihonor.quickengine;

/**
 * Builds log messages that end with an exception's message.
 */
public final class ExceptionMessageUtil {
    private ExceptionMessageUtil() {
    }

    public static String appendExceptionMessage(Throwable e, StringBuilder builder) {
        return builder.append(e == null ? null : e.getMessage()).toString();
    }
}
