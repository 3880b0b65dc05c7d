/*
 * Logging helpers that format a tag and detail into one bracketed string, treating a null detail
 * as empty. They also render a throwable's stack trace into text, and any error raised while doing
 * so is caught.
 */
package com.hihonor.quickengine;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogUtils2 {
    public static void log(String tag, String detail) {
        if (detail == null) {
            detail = "";
        }
        String.format("[%s][%s]", tag, detail);
    }

    public static void logThrowable(Throwable th) {
        try {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            stringWriter.toString();
        } catch (Throwable th2) {
        }
    }
}
