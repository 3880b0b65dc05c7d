package com.hihonor.quickengine;

import android.content.Context;

/**
 * Device traits that change the size of pickers.
 */
public final class PickerDeviceUtils {
    /** Screens lower than this (in dp) show the short picker. */
    private static final int SHORT_SCREEN_HEIGHT_DP = 640;

    private PickerDeviceUtils() {
    }

    /** True for screens too short for the tall picker. */
    public static boolean isSpecialDevice(Context context) {
        return context != null
                && context.getResources().getConfiguration().screenHeightDp < SHORT_SCREEN_HEIGHT_DP;
    }
}
