package com.hihonor.quickengine;

/**
 * Holds the one tracking reporter of the pay feature.
 */
public final class PayTracker {
    public static final PayTrackReporter reporter = new PayTrackReporter();

    private PayTracker() {
    }
}
