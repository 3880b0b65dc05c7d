/*
 * Undoes the latest save by restoring the canvas and popping the paint stack, which makes the new
 * top paint current.
 */
package com.hihonor.quickengine;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import java.util.Stack;

public final class RestoreCanvasOperation extends PathCommand {
    public RestoreCanvasOperation(String sizeText, String widthText) {
        super(sizeText, widthText);
    }

    @Override
    public final void restoreCanvas(@NonNull DrawContext2 drawContext) {
        Canvas canvas = drawContext.canvas;
        if (canvas != null) {
            // The base save level is kept; Android throws when restore is called more often than
            // save.
            if (canvas.getSaveCount() > 1) {
                drawContext.canvas.restore();
            }
            Stack<ColorPaintLegacy> stack = drawContext.paintStack;
            // The bottom paint is never popped, so currentPaint always has a value.
            if (stack.size() > 1) {
                stack.pop();
                drawContext.currentPaint = stack.peek();
            }
        }
    }
}
