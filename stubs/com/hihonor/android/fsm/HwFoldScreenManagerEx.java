// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.fsm;

/** Fold-screen facts: this device does not fold. */
public final class HwFoldScreenManagerEx {
    public static final int DISPLAY_MODE_UNKNOWN = 0;
    public static final int DISPLAY_MODE_FULL = 1;
    public static final int DISPLAY_MODE_MAIN = 2;

    private HwFoldScreenManagerEx() {
    }

    public static boolean isFoldable() {
        return false;
    }

    public static boolean isVerticalInwardFoldDevice() {
        return false;
    }

    public static int getDisplayMode() {
        return DISPLAY_MODE_UNKNOWN;
    }
}
