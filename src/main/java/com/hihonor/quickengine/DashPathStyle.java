/*
 * Drawing command that sets the paint's dash pattern from stored intervals, scaled by the draw
 * context. When no intervals are given it clears the path effect instead.
 */
package com.hihonor.quickengine;

import android.graphics.DashPathEffect;

import androidx.annotation.NonNull;

public final class DashPathStyle extends PathCommand {
    public final float[] dashIntervals;

    public DashPathStyle(String originalContent, String appliedContent, float[] dashIntervals) {
        super(originalContent, appliedContent);
        this.dashIntervals = dashIntervals;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void apply(@NonNull DrawContext context) {
        final ColorPaint colorPaint = context.colorPaint;
        // The unscaled intervals are kept on the paint state even when they are null.
        colorPaint.dashIntervals = dashIntervals;
        // Null or empty intervals remove any dash effect, which gives solid strokes.
        if (colorPaint.dashIntervals == null || dashIntervals.length <= 0) {
            colorPaint.paint.setPathEffect(null);
        } else {
            final int len = dashIntervals.length;
            final float[] appliedDashes = new float[len];
            // Scaling works on a copy, so the stored intervals stay unscaled and the command can
            // be applied again at another scale.
            System.arraycopy(dashIntervals, 0, appliedDashes, 0, dashIntervals.length);

            for (int i = 0; i < len; i++) {
                appliedDashes[i] = context.scaleLength(appliedDashes[i]);
            }

            // 如果奇数，长度翻倍。
            if (len % 2 != 0) {
                // DashPathEffect needs an even number of on/off lengths, so an odd list is
                // repeated once; for example, [4, 2, 1] becomes [4, 2, 1, 4, 2, 1].
                final float[] doubleDashes = new float[len * 2];
                System.arraycopy(appliedDashes, 0, doubleDashes, 0, len);
                System.arraycopy(appliedDashes, 0, doubleDashes, len, len);
                // The dash phase comes from the paint state and is scaled the same way as the
                // intervals.
                context.colorPaint.paint.setPathEffect(new DashPathEffect(doubleDashes, context.scaleLength(context.colorPaint.dashPhase)));
            } else {
                context.colorPaint.paint.setPathEffect(new DashPathEffect(appliedDashes, context.scaleLength(context.colorPaint.dashPhase)));
            }
        }
    }
}
