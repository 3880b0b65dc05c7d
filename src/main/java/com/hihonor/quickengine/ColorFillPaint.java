/*
 * Path command that sets a solid fill colour on the draw context, scaled by the current opacity.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class ColorFillPaint extends PathCommand {

    public final int color;

    public ColorFillPaint(String source, String destination, int color) {
        super(source, destination);
        this.color = color;
    }

    @Override
    public void apply(@NonNull DrawContext ctx) {
        ctx.paintState.fillColor = color;
        // Opacity is scaled to 0–255 and truncated, e.g. 0.5 gives 127.
        int colorWithAlpha = ColorPaint.applyAlpha(color, (int) (255 * ctx.paintState.opacity));
        ctx.paintState.fillPaint.setColor(colorWithAlpha);
        // Clearing the shader lets the solid colour replace any earlier gradient fill.
        ctx.paintState.fillPaint.setShader(null);
        ctx.paintState.updateFill();
    }
}
