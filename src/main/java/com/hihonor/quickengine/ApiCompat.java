/*
 * Static pass-throughs to WindowInsets.Builder.setInsetsIgnoringVisibility and the instance method
 * WifiManager.calculateSignalLevel(int), so callers reach these platform methods only through this
 * class.
 */
package com.hihonor.quickengine;

import android.graphics.Insets;
import android.net.wifi.WifiManager;
import android.view.WindowInsets;

public final class ApiCompat {
    public static void setInsetsIgnoringVisibility(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsetsIgnoringVisibility(type, insets);
    }

    public static int calculateSignalLevel(int rssi, WifiManager wifiManager) {
        return wifiManager.calculateSignalLevel(rssi);
    }
}
