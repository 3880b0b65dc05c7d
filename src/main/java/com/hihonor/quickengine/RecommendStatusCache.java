package com.hihonor.quickengine;

/**
 * The recommend-status codes of hiboard and the service center, read from system settings once.
 */
public final class RecommendStatusCache {
    public static volatile boolean initialized;
    public static volatile int hiboardCode = -100;
    public static volatile int serviceCenterCode = -100;

    private RecommendStatusCache() {
    }
}
