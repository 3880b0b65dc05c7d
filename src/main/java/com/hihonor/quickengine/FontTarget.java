/*
 * Draw command that makes its CSS font the current font of the draw context's paint state and
 * applies it to the paints.
 */
package com.hihonor.quickengine;

import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import org.brivirel.widgets.canvas._2d.CSSFont;

public final class FontTarget extends PathCommand {

    public final CSSFont font;

    public FontTarget(String str, String str2, CSSFont font) {
        super(str, str2);
        this.font = font;
    }

    @Override
    public final void draw(@NonNull DrawContext drawContext) {
        CSSFont font = this.font;
        // A null font leaves the whole paint state untouched.
        if (font == null) {
            return;
        }
        PaintState state = drawContext.paintState;
        state.font = font;
        Paint paint = state.fillPaint;
        // The typeface and size go to both the fill and stroke paints, so filled and stroked text
        // match. The size passes through scaleSize before each use.
        Typeface typeface = font.d;
        paint.setTypeface(typeface);
        Paint fillPaint = drawContext.paintState.fillPaint;
        float size = font.b;
        fillPaint.setTextSize(drawContext.scaleSize(size));
        drawContext.paintState.strokePaint.setTypeface(typeface);
        drawContext.paintState.strokePaint.setTextSize(drawContext.scaleSize(size));
    }
}
