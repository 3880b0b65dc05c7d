package com.hihonor.quickengine;

import android.util.Log;

/**
 * Stack traces as text.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** The stack trace of throwable, or "" for null. */
    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
