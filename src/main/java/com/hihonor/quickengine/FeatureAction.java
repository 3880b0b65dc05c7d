package com.hihonor.quickengine;

/**
 * One action of a JS feature, named by the feature and the action (e.g. "system.barcode" and
 * "scan").
 */
public final class FeatureAction {
    public final String feature;
    public final String action;

    public FeatureAction(String feature, String action) {
        this.feature = feature;
        this.action = action;
    }
}
