/*
 * A path command that sets the same shadow blur on the fill and stroke paints of the drawing
 * context, using the context's current offset and colour.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class ShadowStyle extends PathCommand {
    public final float shadowRadius;

    public ShadowStyle(final String name, final String id, float shadowRadius) {
        super(name, id);
        this.shadowRadius = shadowRadius;
    }

    @Override
    public final void applyShadow(@NonNull DrawContext2 context) {
        float radius = shadowRadius;
        // 半径不大于 0 时使用最小值
        if (radius <= 0.0F) {
            radius = 0.1F;
        }
        PaintState state = context.paintState;
        state.shadowBlur = radius;
        state.fillPaint.setShadowLayer(radius, state.shadowOffsetX, state.shadowOffsetY, state.shadowColor);
        // Reads shadowBlur back from the state just written, so the stroke gets the same clamped
        // radius as the fill.
        PaintState current = context.paintState;
        current.strokePaint.setShadowLayer(current.shadowBlur, current.shadowOffsetX, current.shadowOffsetY,
                current.shadowColor);
    }
}
