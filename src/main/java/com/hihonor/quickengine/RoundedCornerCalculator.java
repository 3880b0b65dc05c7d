/*
 * Holds a ratio defaulting to 0.6545454 and five coefficients starting at 0. The first
 * construction logs a welcome line once, tracked by the static welcomeShown flag.
 */
package com.hihonor.quickengine;

import android.util.Log;

public final class RoundedCornerCalculator {
    public static boolean welcomeShown;
    public float ratio = 0.6545454F;
    public float coefficient1;
    public float coefficient2;
    public float coefficient3;
    public float coefficient4;
    public float coefficient5;

    public RoundedCornerCalculator() {
        if (!welcomeShown) {
            welcomeShown = true;
            Log.i("MAGE", "Welcome to use MAGEAlgorithm Rounder Corner Formula \nApi Version:20250526\n");
        }
    }
}
