package com.hihonor.quickengine;

/**
 * The listener that a bridge manager keeps for the feature calls of its app. The analyzer panel
 * wraps the one already set instead of replacing it.
 */
public interface FeatureInvokeListener {
}
