package org.brivirel.debug.report.sentry;

/**
 * Wraps an app runtime's throwable for the crash reporter, keeping its message and stack.
 */
public class HapSentryThrowable extends Throwable {
    public HapSentryThrowable(Throwable cause) {
        super(cause == null ? null : cause.toString(), cause);
        if (cause != null) {
            setStackTrace(cause.getStackTrace());
        }
    }
}
