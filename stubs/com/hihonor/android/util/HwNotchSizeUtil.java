// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.util;

public final class HwNotchSizeUtil {
    private HwNotchSizeUtil() {
    }

    /** A device without the notch service reports no notch. */
    public static boolean hasNotchInScreen() {
        return false;
    }

    public static int[] getNotchSize() {
        return new int[] {0, 0};
    }
}
