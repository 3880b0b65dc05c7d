package com.hihonor.quickengine;

import androidx.annotation.NonNull;

/**
 * The canvas "scale" command: scales the current transform along x and y.
 */
public final class ScaleCommand extends PathCommand {
    public final float scaleX;
    public final float scaleY;

    public ScaleCommand(String name, String raw, float scaleX, float scaleY) {
        super(name, raw);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final void apply(@NonNull DrawContext2 context) {
        if (context.canvasMatrix == null) {
            return;
        }
        context.canvasMatrix.scale(scaleX, scaleY);
    }
}
