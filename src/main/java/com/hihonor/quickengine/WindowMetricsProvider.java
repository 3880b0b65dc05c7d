/*
 * Per-window display queries: whether the window has a display cutout, the status bar height, and
 * a list of safe-inset rectangles that may be null.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Rect;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface WindowMetricsProvider {
    boolean hasCutout(@NonNull Context context, @NonNull Window window);

    int getStatusBarHeight(@NonNull Context context, @NonNull Window window);

    @Nullable
    List<Rect> readSafeInsets(@NonNull Context context, @NonNull Window window);
}
