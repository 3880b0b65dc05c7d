package com.hihonor.quickengine;

import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.util.Objects;

/**
 * File checks (font and cache files), started handler threads and "message + value" log lines.
 */
public final class FontChecker {
    private FontChecker() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    /** True for an existing, non-empty plain file. */
    public static boolean isValidFontFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /** Throws NullPointerException when value is null. */
    public static void check(Object value) {
        Objects.requireNonNull(value);
    }

    /** A started handler thread of the given name. */
    public static HandlerThread createHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    public static void logValue(String msg, Object value, String tag) {
        Log.i(String.valueOf(tag), msg + value);
    }

    public static void logInt(String msg, int value, String tag) {
        logValue(msg, value, tag);
    }
}
