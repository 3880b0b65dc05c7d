/*
 * Path command that switches the draw context's paint to a flat color. It stores the color, writes
 * it combined with the current alpha to the Paint, clears any shader and then signals the change.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class SolidColorPainter extends PathCommand {
    public final int color;

    public SolidColorPainter(String token, String value, int color) {
        super(token, value);
        this.color = color;
    }

    @Override
    public void apply(@NonNull com.hihonor.quickengine.DrawContext2 drawContext) {
        com.hihonor.quickengine.ColorPaintLegacy paint = drawContext.paintState;
        paint.color = this.color;
        com.hihonor.quickengine.ColorPaintLegacy paint2 = drawContext.paintState;
        // alpha is multiplied by 255 and truncated, so an alpha of 0.5 gives 127.
        int colorWithAlpha = com.hihonor.quickengine.ColorPaintLegacy.applyAlpha(paint2.color, (int) (paint2.alpha * 255.0f));
        paint2.paint.setColor(colorWithAlpha);
        drawContext.paintState.paint.setShader(null);
        drawContext.paintState.onPaintChanged();
    }
}
