package com.hihonor.uikit.hncurvatureround.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Rounded outlines for the kit's widgets. Every widget takes the normal round type, a rounded
 * rectangle.
 */
public final class HnCurvatureRoundUtils {
    /** A rounded rectangle. */
    public static final int TYPE_NORMAL = 0;

    private HnCurvatureRoundUtils() {
    }

    /**
     * The round type that [view] is drawn with.
     */
    public static int getWidgetsRoundType(View view) {
        return TYPE_NORMAL;
    }

    /**
     * The outline of [rect] with corners of [radius]; written into [path] when one is given,
     * which is reset first, else into a new path.
     */
    public static Path getRoundPathWithType(Context context, Path path, int type, RectF rect, float radius) {
        Path result = path == null ? new Path() : path;
        result.reset();
        result.addRoundRect(rect, radius, radius, Path.Direction.CW);
        return result;
    }

    /**
     * Clips [canvas] to [rect] with the per-corner [radii] (x and y of each corner, clockwise
     * from the top left); [path] is reset and reused.
     */
    public static void clipCanvasWithType(Context context, Canvas canvas, Path path, int type, RectF rect,
        float[] radii) {
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
