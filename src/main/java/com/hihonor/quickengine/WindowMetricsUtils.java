/*
 * Answers window metrics through one shared instance. isFullScreen checks the FLAG_FULLSCREEN
 * layout flag first, then whether the status bars are hidden in the decor view's root insets.
 * getSafeInsets lists the display cutout's bounding rectangles from those same insets.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a window's metrics from the window itself: full screen when it hides the status bar, and
 * the cutout rectangles of its display.
 */
public final class WindowMetricsUtils implements IWindowMetricsUtils {
    private static final WindowMetricsUtils INSTANCE = new WindowMetricsUtils();

    private WindowMetricsUtils() {
    }

    public static IWindowMetricsUtils getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isFullScreen(Context context, Window window) {
        if (window == null) {
            return false;
        }
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
            return true;
        }
        // Root insets are null until the decor view is attached, and the window then counts as not
        // full screen.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets != null && !insets.isVisible(WindowInsets.Type.statusBars());
    }

    @Override
    public List<Rect> getSafeInsets(Context context, Window window) {
        // Never null: a null window, missing insets or no cutout all give an empty list.
        List<Rect> rects = new ArrayList<>();
        if (window == null) {
            return rects;
        }
        View decorView = window.getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout != null) {
            rects.addAll(cutout.getBoundingRects());
        }
        return rects;
    }
}
