package com.hihonor.quickengine;

import okhttp3.Headers;
import okhttp3.MediaType;

/**
 * Builds log text: message pieces, request headers, and the check whether a body is text worth
 * logging. The logging forms take the message start, the value appended to it and the tag last.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String concat5(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    /** Appends one "name: value" line per header. */
    public static void appendHeaders(StringBuilder builder, Headers headers) {
        if (headers == null) {
            return;
        }
        for (int i = 0; i < headers.size(); i++) {
            builder.append(headers.name(i)).append(": ").append(headers.value(i)).append('\n');
        }
    }

    /** A body is plain text when its type is text/* or its subtype names json, xml, html or a form. */
    public static boolean isPlainText(MediaType contentType) {
        if ("text".equalsIgnoreCase(contentType.type())) {
            return true;
        }
        String subtype = contentType.subtype().toLowerCase(java.util.Locale.ROOT);
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("plain") || subtype.contains("x-www-form-urlencoded");
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        Logger3.info(tag, builder.append(value).toString());
    }

    public static void logFlag(Object start, boolean flag, String tag) {
        Logger3.info(tag, String.valueOf(start) + flag);
    }

    /** Appends the exception's message to the builder and writes the builder as ERROR. */
    public static void logJsonError(Throwable e, StringBuilder builder, String tag) {
        Logger3.error(tag, builder.append(e.getMessage()).toString());
    }
}
