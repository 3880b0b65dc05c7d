/*
 * Debug reporter on Sentry whose state lives in the static SentryState, so it is shared by every
 * instance. init configures Sentry, tags the source and trace id, clears breadcrumbs and enables
 * reporting last; stop disables it and empties the trace id. Every capture and breadcrumb call
 * checks both enabled and a non-empty trace id, so calls before init or after stop send nothing.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

import io.sentry.android.core.SentryAndroid;
import io.sentry.core.Sentry;
import io.sentry.core.SentryLevel;

import java.util.UUID;

import org.brivirel.debug.report.sentry.HapSentryThrowable;

public final class SentryLogger implements DebugReporter {
    @Override
    public final void stop() {
        SentryState.enabled = false;
        SentryState.traceId = "";
    }

    @Override
    public final void init(Context context, String traceId) {
        SentryAndroid.init(context, new SentryOptionsConfigurator(context));
        Sentry.setTag("source", "app");
        if (TextUtils.isEmpty(traceId)) {
            // A blank trace id is replaced by a random UUID with its dashes removed, giving 32 hex
            // characters.
            SentryState.traceId = UUID.randomUUID().toString().replace("-", "");
        } else {
            SentryState.traceId = traceId;
        }
        Sentry.clearBreadcrumbs();
        Sentry.setTag("Trace_Id", SentryState.traceId);
        SentryState.enabled = true;
    }

    @Override
    public final void captureError(String message) {
        logWithLevel(6, message);
    }

    @Override
    public final void addBreadcrumb(String message) {
        if (SentryState.enabled && !TextUtils.isEmpty(SentryState.traceId)) {
            Sentry.addBreadcrumb(message, "debugger");
        }
    }

    @Override
    public final void captureMessage(String message) {
        logWithLevel(4, message);
    }

    @Override
    public final void captureException(Throwable th) {
        if (SentryState.enabled && !TextUtils.isEmpty(SentryState.traceId)) {
            Sentry.captureException(new HapSentryThrowable(th));
        }
    }

    // maps android.util.Log priorities to Sentry levels
    public static void logWithLevel(int level, String message) {
        if (SentryState.enabled && !TextUtils.isEmpty(SentryState.traceId)) {
            // For example 6 maps to ERROR and 4 to INFO, so captureError and captureMessage report
            // at those levels; any value outside 3 to 7 falls back to LOG.
            Sentry.captureMessage(message, level != 3 ? level != 4 ? level != 5 ? level != 6 ? level != 7 ? SentryLevel.LOG : SentryLevel.FATAL : SentryLevel.ERROR : SentryLevel.WARNING : SentryLevel.INFO : SentryLevel.DEBUG);
        }
    }

    @Override
    public final String getTraceId() {
        return SentryState.traceId;
    }
}
