package org.brivirel.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and the scaling between an app's design width and real pixels: a length of the
 * design width in design px fills the screen's width.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    private static DisplayMetrics systemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeightByDp() {
        DisplayMetrics metrics = systemMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }

    /**
     * The visible height in dp: the screen's height less the status bar.
     */
    public static int getViewPortHeightByDp() {
        Resources resources = Resources.getSystem();
        int statusBarHeight = 0;
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = resources.getDimensionPixelSize(id);
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return Math.round((metrics.heightPixels - statusBarHeight) / metrics.density);
    }

    /**
     * Design px to real px; a design width that is not positive leaves the value as it is.
     */
    public static float getRealPxByWidth(float designPx, int designWidth) {
        if (designWidth <= 0) {
            return designPx;
        }
        return designPx * systemMetrics().widthPixels / designWidth;
    }

    public static float getDesignPxByWidth(float realPx, int designWidth) {
        int screenWidth = systemMetrics().widthPixels;
        if (designWidth <= 0 || screenWidth <= 0) {
            return realPx;
        }
        return realPx * designWidth / screenWidth;
    }

    public static int dip2Pixel(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
