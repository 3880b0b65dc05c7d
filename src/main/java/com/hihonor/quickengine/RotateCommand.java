package com.hihonor.quickengine;

import androidx.annotation.NonNull;

/**
 * The canvas "rotate" command: turns the current transform by an angle in radians, clockwise.
 */
public final class RotateCommand extends PathCommand {
    public final float angle;

    public RotateCommand(String name, String raw, float angle) {
        super(name, raw);
        this.angle = angle;
    }

    @Override
    public final void apply(@NonNull DrawContext2 context) {
        if (context.canvasMatrix == null) {
            return;
        }
        context.canvasMatrix.rotate((float) Math.toDegrees(angle));
    }
}
