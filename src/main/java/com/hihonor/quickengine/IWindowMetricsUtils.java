package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Rect;
import android.view.Window;

import java.util.List;

/**
 * Reads the window's metrics: whether it fills the screen and the areas cutouts keep free.
 */
public interface IWindowMetricsUtils {
    boolean isFullScreen(Context context, Window window);

    List<Rect> getSafeInsets(Context context, Window window);
}
