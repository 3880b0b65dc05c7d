/*
 * Draw command that hands its stored PaintStyle to the draw context, which applies it. The class
 * holds no other state.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class PaintStyleTarget extends PathCommand {

    public final PaintStyle style;

    public PaintStyleTarget(String str, String str2, PaintStyle style) {
        super(str, str2);
        this.style = style;
    }

    @Override
    public final void draw(@NonNull DrawContext drawContext) {
        drawContext.applyPaintStyle(this.style);
    }
}
