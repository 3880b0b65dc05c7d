/*
 * Path segment command that starts a new subpath: apply scales the stored x and y through the
 * render context, then moves the shared state path to that point without drawing a line.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class MoveToCommand extends DashSegmentBase {
    public final float x;
    public final float y;

    public MoveToCommand(String name, String value, float x, float y) {
        super(name, value);
        this.x = x;
        this.y = y;
    }

    @Override
    public final void apply(@NonNull DashRenderContext dashRenderContext) {
        float scaledX = dashRenderContext.scale(this.x);
        float scaledY = dashRenderContext.scale(this.y);
        dashRenderContext.state.path.moveTo(scaledX, scaledY);
    }
}
