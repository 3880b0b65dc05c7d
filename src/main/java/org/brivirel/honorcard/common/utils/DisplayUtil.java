package org.brivirel.honorcard.common.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Display helpers of the card runtime. The sizes and the design-width scaling are the ones of the
 * app runtime (org.brivirel.common.utils.DisplayUtil); the device kind checks are the card's own.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int getScreenWidth(Context context) {
        return org.brivirel.common.utils.DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return org.brivirel.common.utils.DisplayUtil.getScreenHeight(context);
    }

    public static float getRealPxByWidth(float designPx, int designWidth) {
        return org.brivirel.common.utils.DisplayUtil.getRealPxByWidth(designPx, designWidth);
    }

    public static float getDesignPxByWidth(float realPx, int designWidth) {
        return org.brivirel.common.utils.DisplayUtil.getDesignPxByWidth(realPx, designWidth);
    }

    public static int dip2Pixel(Context context, int dip) {
        return org.brivirel.common.utils.DisplayUtil.dip2Pixel(context, dip);
    }

    public static int dip2Pixel(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The screen's density in dots per inch.
     */
    public static int getDestinyDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static boolean isLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A tablet is a device whose screen layout is large or more.
     */
    public static boolean isTabletDevice(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTelevisionDevice(Context context) {
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return manager != null && manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
