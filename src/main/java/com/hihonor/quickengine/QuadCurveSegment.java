/*
 * Path command that adds a quadratic curve to the current path, with its two points given in
 * unscaled units.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class QuadCurveSegment extends PathCommand {
    public final float controlX1;
    public final float controlX2;
    public final float controlY1;
    public final float controlY2;

    public QuadCurveSegment(String commandName, String rawArgs, float x1, float y1, float x2, float y2) {
        super(commandName, rawArgs);
        this.controlX1 = x1;
        this.controlY1 = y1;
        this.controlX2 = x2;
        this.controlY2 = y2;
    }

    @Override
    public final void apply(@NonNull DrawContext drawContext) {
        float scaledX1 = drawContext.scale(this.controlX1);
        float scaledY1 = drawContext.scale(this.controlY1);
        float scaledX2 = drawContext.scale(this.controlX2);
        float scaledY2 = drawContext.scale(this.controlY2);
        // quadTo treats the first pair as the control point and the second pair as the end point,
        // starting from the path's last point. All four values are scaled first so they match the
        // context's units.
        drawContext.paintState.path.quadTo(scaledX1, scaledY1, scaledX2, scaledY2);
    }
}
