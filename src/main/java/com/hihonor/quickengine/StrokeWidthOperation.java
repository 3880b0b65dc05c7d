/*
 * Canvas command that sets the line width. It keeps the raw value in the drawing state and gives
 * the paint the scaled value.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class StrokeWidthOperation extends PathCommand {
    public final float width;

    public StrokeWidthOperation(String str, String str2, float width) {
        super(str, str2);
        this.width = width;
    }

    @Override
    public final void apply(@NonNull DrawContext drawContext) {
        float f = this.width;
        // A zero or negative width is ignored, so the previous width stays.
        if (f <= 0.0f) {
            drawContext.getClass();
            return;
        }
        drawContext.state.lineWidth = f;
        drawContext.state.paint.setStrokeWidth(drawContext.scale(f));
    }
}
