/*
 * Path command that starts a new subpath at a point given in design units, converting both
 * coordinates to pixels through the render context.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class MoveToSegment extends PathCommand {
    public final float pointX;
    public final float pointY;

    public MoveToSegment(String str, String str2, float pointX, float pointY) {
        super(str, str2);
        this.pointX = pointX;
        this.pointY = pointY;
    }

    @Override
    public final void apply(@NonNull PathRenderContext pathRenderContext) {
        float x = pathRenderContext.toPixels(this.pointX);
        float y = pathRenderContext.toPixels(this.pointY);
        // Only sets the path's current point; later commands add the segments from it.
        pathRenderContext.drawState.path.moveTo(x, y);
    }
}
