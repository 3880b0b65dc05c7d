package com.hihonor.quickengine;

/**
 * The analyzer's switches; current is the one in force. Tracking is off until the analyzer turns
 * it on.
 */
public final class FeatureConfig {
    public static volatile FeatureConfig current = new FeatureConfig();

    /** Whether page forwards and feature invokes are counted for the analyzer. */
    public volatile boolean trackingEnabled;
}
