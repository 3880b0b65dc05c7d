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
    public final void init(Context context, String str) {
        SentryAndroid.init(context, new SentryOptionsConfigurator(context));
        Sentry.setTag("source", "app");
        if (TextUtils.isEmpty(str)) {
            SentryState.traceId = UUID.randomUUID().toString().replace("-", "");
        } else {
            SentryState.traceId = str;
        }
        Sentry.clearBreadcrumbs();
        Sentry.setTag("Trace_Id", SentryState.traceId);
        SentryState.enabled = true;
    }

    @Override
    public final void captureError(String str) {
        logWithLevel(6, str);
    }

    @Override
    public final void addBreadcrumb(String str) {
        if (SentryState.enabled && !TextUtils.isEmpty(SentryState.traceId)) {
            Sentry.addBreadcrumb(str, "debugger");
        }
    }

    @Override
    public final void captureMessage(String str) {
        logWithLevel(4, str);
    }

    @Override
    public final void captureException(Throwable th) {
        if (SentryState.enabled && !TextUtils.isEmpty(SentryState.traceId)) {
            Sentry.captureException(new HapSentryThrowable(th));
        }
    }

    // maps android.util.Log priorities to Sentry levels
    public static void logWithLevel(int i, String str) {
        if (SentryState.enabled && !TextUtils.isEmpty(SentryState.traceId)) {
            Sentry.captureMessage(str, i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? SentryLevel.LOG : SentryLevel.FATAL : SentryLevel.ERROR : SentryLevel.WARNING : SentryLevel.INFO : SentryLevel.DEBUG);
        }
    }

    @Override
    public final String getTraceId() {
        return SentryState.traceId;
    }
}
