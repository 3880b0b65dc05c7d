/*
 * Canvas command that moves the canvas origin by x and y, each passed through the context's scale
 * first. It does nothing when there is no canvas.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class TranslateOperation extends PathCommand {
    public final float x;
    public final float y;

    public TranslateOperation(String str, String str2, float x, float y) {
        super(str, str2);
        this.x = x;
        this.y = y;
    }

    @Override
    public final void apply(@NonNull DrawContext drawContext) {
        if (drawContext.canvas != null) {
            drawContext.canvas.translate(drawContext.scale(this.x), drawContext.scale(this.y));
        }
    }
}
