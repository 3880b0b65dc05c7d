/*
 * Path command that sets a solid stroke colour on the draw context, scaled by the current opacity.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class ColorFillStroke extends PathCommand {

    public final int color;

    public ColorFillStroke(String source, String destination, int color) {
        super(source, destination);
        this.color = color;
    }

    @Override
    public void apply(@NonNull DrawContext ctx) {
        ctx.paintState.strokeColor = color;
        // Opacity is scaled to 0–255 and truncated, e.g. 0.5 gives 127.
        int colorWithAlpha = ColorPaintLegacy.applyAlpha(color, (int) (255 * ctx.paintState.opacity));
        ctx.paintState.strokePaint.setColor(colorWithAlpha);
        // Clearing the shader lets the solid colour replace any earlier gradient stroke.
        ctx.paintState.strokePaint.setShader(null);
        ctx.paintState.updateStroke();
    }
}
