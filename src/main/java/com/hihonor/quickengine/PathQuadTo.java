/*
 * Records one quadratic-curve step of a canvas path and replays it onto the draw context's shared
 * Path.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class PathQuadTo extends PathCommand {
    /**
     * Coordinates are stored unscaled and converted only in apply, so the command is drawn under
     * whatever scale the context holds at replay time.
     */
    public final float controlX;
    public final float controlY;
    public final float endX;
    public final float endY;

    public PathQuadTo(String commandName, String arguments, float controlX, float controlY, float endX, float endY) {
        super(commandName, arguments);
        this.controlX = controlX;
        this.controlY = controlY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public final void apply(@NonNull DrawContext2 drawContext) {
        float scaledControlX;
        float scaledControlY;
        float scaledEndX;
        float scaledEndY;
        scaledControlX = drawContext.scale(this.controlX);
        scaledControlY = drawContext.scale(this.controlY);
        scaledEndX = drawContext.scale(this.endX);
        scaledEndY = drawContext.scale(this.endY);
        // quadTo curves from the path's current point to the end point, bending toward the control
        // point.
        drawContext.pathHolder.path.quadTo(scaledControlX, scaledControlY, scaledEndX, scaledEndY);
    }
}
