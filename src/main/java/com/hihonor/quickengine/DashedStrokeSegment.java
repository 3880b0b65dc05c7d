/*
 * Sets the dash pattern of the current stroke paint from a stored interval array, scaled to the
 * drawing context.
 */
package com.hihonor.quickengine;

import android.graphics.DashPathEffect;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class DashedStrokeSegment extends PathCommand {
    public final float[] dashIntervals;

    public DashedStrokeSegment(String commandName, String rawArgs, float[] intervals) {
        super(commandName, rawArgs);
        this.dashIntervals = intervals;
    }

    @Override
    public final void applyDashStroke(@NonNull StrokeDrawContext context) {
        // The unscaled intervals are stored even when null or empty. In that case any path effect
        // is cleared.
        context.paintState.dashArray = this.dashIntervals;
        float[] intervals = this.dashIntervals;
        if (intervals == null || intervals.length <= 0) {
            context.paintState.paint.setPathEffect(null);
            return;
        }
        // Copies the intervals first, so scaling never changes dashIntervals. For example, [4, 2,
        // 1] at a scale that doubles values becomes [8, 4, 2], and the odd length then yields [8,
        // 4, 2, 8, 4, 2].
        float[] scaled = new float[intervals.length];
        System.arraycopy(intervals, 0, scaled, 0, intervals.length);
        for (int i = 0; i < scaled.length; i++) {
            scaled[i] = context.scale(scaled[i]);
        }
        // DashPathEffect needs an even count, so an odd pattern is repeated once
        if (scaled.length % 2 != 0) {
            int length = scaled.length;
            scaled = Arrays.copyOf(scaled, length * 2);
            System.arraycopy(scaled, 0, scaled, length, length);
        }
        // The phase from the paint state is scaled the same way as the intervals.
        context.paintState.paint.setPathEffect(new DashPathEffect(scaled, context.scale(context.paintState.phase)));
    }

    @Override
    public final void reset() {
    }
}
