/*
 * Path command whose draw puts the path held by the context's ColorPaint onto the context's
 * canvas, using that ColorPaint's paint.
 */
package com.hihonor.quickengine;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * canvas绘制图形
 */
public final class CanvasPathDrawable extends PathCommand {

    public CanvasPathDrawable(String action, String shape) {
        super(action, shape);
    }

    @Override
    public final void draw(@NonNull PathRenderContext context) {
        Canvas canvas = context.canvas;
        // When the context has no canvas, the call draws nothing.
        if (canvas != null) {
            ColorPaint colorPaint = context.colorPaint;
            canvas.drawPath(colorPaint.path, colorPaint.paint);
        }
    }
}
