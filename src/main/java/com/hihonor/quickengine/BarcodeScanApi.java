/*
 * Holds the fixed action name "scan" and a FeatureAction pairing the "system.barcode" feature with
 * that action.
 */
package com.hihonor.quickengine;

public final class BarcodeScanApi {

    public final String action;

    public final FeatureAction featureAction;

    public BarcodeScanApi() {
        FeatureAction scanAction = new FeatureAction("system.barcode", "scan");
        this.action = "scan";
        this.featureAction = scanAction;
    }
}
