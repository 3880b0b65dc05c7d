package com.hihonor.quickengine;

import android.content.Context;

/**
 * Sends errors, messages and breadcrumbs of a debug session to a crash reporting service.
 */
public interface DebugReporter {
    void init(Context context, String packageName);

    void stop();

    void captureError(String message);

    void addBreadcrumb(String message);

    void captureMessage(String message);

    void captureException(Throwable throwable);

    String getTraceId();
}
