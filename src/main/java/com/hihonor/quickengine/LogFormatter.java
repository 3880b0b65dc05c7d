package com.hihonor.quickengine;

import com.hihonor.hm.networkkit.strategies.DefaultLogStrategy;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Builds log text: message pieces, request headers, the response log of the network kit, and the
 * check whether a body is text worth logging. The logging forms take the message start, the value
 * appended to it and the tag last.
 */
public final class LogFormatter {
    /** Bodies longer than this are cut in the response log. */
    private static final long MAX_LOGGED_BODY = 64 * 1024;

    /**
     * The response log for the level: nothing at NONE, the status line ("<--code message url") at
     * BASIC, plus the headers at HEADERS, plus a text body (read without consuming it) at BODY.
     */
    public String formatResponse(DefaultLogStrategy.Level level, Response response) {
        if (level == null || level == DefaultLogStrategy.Level.NONE) {
            return "";
        }
        StringBuilder builder = new StringBuilder("<--");
        builder.append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append('\n');
        if (level == DefaultLogStrategy.Level.HEADERS || level == DefaultLogStrategy.Level.BODY) {
            appendHeaders(builder, response.headers());
        }
        if (level == DefaultLogStrategy.Level.BODY) {
            ResponseBody body = response.body();
            MediaType type = body == null ? null : body.contentType();
            if (body == null) {
                builder.append("(no body)\n");
            } else if (type != null && !isPlainText(type)) {
                builder.append("(binary body omitted)\n");
            } else {
                try {
                    builder.append(response.peekBody(MAX_LOGGED_BODY).string()).append('\n');
                } catch (IOException e) {
                    builder.append("(body unreadable: ").append(e.getMessage()).append(")\n");
                }
            }
        }
        return builder.toString();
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
