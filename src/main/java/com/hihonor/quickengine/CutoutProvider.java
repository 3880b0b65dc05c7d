package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import java.util.List;

/**
 * Tells pages about the display cutout of the window that shows them.
 */
public interface CutoutProvider {
    int getSafeInsetTop(Context context, Window window);

    boolean hasCutout(Context context, Window window);

    void setCutoutMode(Context context, Window window, View view, boolean fitCutout, String mode);

    List<Rect> getCutoutRects(Context context, Window window);
}
