package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * The insets the display cutout and system bars keep from the screen edges, in pixels.
 */
public final class DisplaySafeInsetsUtils {
    private DisplaySafeInsetsUtils() {
    }

    /** An empty rect when no application context is known yet, or before Android 11. */
    public static Rect getSafeInsets() {
        Context context = GlobalContextHolder.appContext;
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return new Rect();
        }
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        if (windowManager == null) {
            return new Rect();
        }
        Insets insets = windowManager.getCurrentWindowMetrics().getWindowInsets()
                .getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout() | WindowInsets.Type.systemBars());
        return new Rect(insets.left, insets.top, insets.right, insets.bottom);
    }
}
