package com.hihonor.quickengine;

import android.view.WindowInsets;

import org.jetbrains.annotations.NotNull;

/**
 * Told the display rotation and the window insets each time ScreenInsetsListener receives insets.
 */
public interface ScreenRotationInsetsCallback {
    /**
     * on ApplyWindowInsets.
     *
     * @param rotation     : the display rotation (a Surface.ROTATION_* value)
     * @param windowInsets : windowInsets
     */
    void onApplyWindowInsets(int rotation, @NotNull WindowInsets windowInsets);
}
