/*
 * Drawing command that sets the paint's stroke join from a canvas-style join name.
 */
package com.hihonor.quickengine;

import android.graphics.Paint;

import androidx.annotation.NonNull;

public final class StrokeJoinStyle extends PathCommand {
    public final String join;

    public StrokeJoinStyle(String content, String pseudo, String join) {
        super(content, pseudo);
        this.join = join;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void apply(@NonNull DrawContext2 context) {
        // Throws a NullPointerException early when the context has no color paint.
        context.colorPaint.getClass();
        // "bevel" and "round" map directly. "miter" and any other name fall back to MITER, and a
        // null join throws from the string switch.
        switch (join) {
            case "bevel":
                context.colorPaint.paint.setStrokeJoin(Paint.Join.BEVEL);
                break;
            case "round":
                context.colorPaint.paint.setStrokeJoin(Paint.Join.ROUND);
                break;
            case "miter":
            default:
                context.colorPaint.paint.setStrokeJoin(Paint.Join.MITER);
                break;
        }
    }
}
