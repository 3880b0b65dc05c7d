package com.hihonor.quickengine;

import android.util.Log;

import java.util.ArrayList;

/**
 * Logs caught exceptions and reports runtime errors of a package (command parse errors, launch
 * errors, bad subpackage entries) as typed errors to the host statistics.
 */
public final class ErrorReporter {
    public final ErrorReporter delegate = this;

    private ErrorReporter() {
    }

    /** Writes builder followed by the exception's message as an ERROR line under tag. */
    public static void logException(Throwable e, StringBuilder builder, String tag) {
        Log.e(String.valueOf(tag), builder.append(e == null ? null : e.getMessage()).toString());
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    public void reportError(String packageName, String errorType, String errorMessage) {
        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportTypedError(packageName, errorType, errorMessage);
    }

    /** A launch error of appId: the code is the error type. */
    public void report(String appId, long versionCode, int code, Object message, Object extra) {
        reportError(appId, String.valueOf(code), String.valueOf(message));
    }

    public void reportSubpackageError(String packageName, String subpackage) {
        reportError(packageName, "subpackage", "invalid subpackage entry of " + subpackage);
    }

    public static final class Holder {
        public static final ErrorReporter INSTANCE = new ErrorReporter();

        private Holder() {
        }
    }
}
