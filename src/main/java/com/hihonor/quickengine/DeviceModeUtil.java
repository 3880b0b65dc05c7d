package com.hihonor.quickengine;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Modes of the device that change how cards are laid out and focused.
 */
public final class DeviceModeUtil {
    private DeviceModeUtil() {
    }

    /** True when the display metrics follow the current orientation (Android 7 and later). */
    public static boolean isNewDisplayMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** True when the device is navigated by keys (d-pad or trackball) rather than by touch. */
    public static boolean isFocusNavigationEnabled() {
        Context context = GlobalContextHolder.appContext;
        if (context == null) {
            return false;
        }
        int navigation = context.getResources().getConfiguration().navigation;
        return navigation == Configuration.NAVIGATION_DPAD || navigation == Configuration.NAVIGATION_TRACKBALL;
    }
}
