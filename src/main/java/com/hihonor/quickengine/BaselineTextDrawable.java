/*
 * Draws one string at a scaled point and shifts the vertical coordinate so the named textBaseline
 * (bottom, hanging, middle, top, ideographic) lines up with y instead of the paint's alphabetic
 * baseline. An empty or unknown baseline name leaves y on the alphabetic baseline, and nothing is
 * drawn when the context has no canvas.
 */
package com.hihonor.quickengine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public final class BaselineTextDrawable extends PathCommand {
    public final String text;
    public final float x;
    public final float y;

    public BaselineTextDrawable(String action, String params, String text, float x, float y) {
        super(action, params);
        this.text = text;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void draw(@NonNull DrawContext2 drawContext) {
        if (drawContext.canvas != null) {
            // Both coordinates are scaled by the context before any baseline shift is added.
            float drawX = drawContext.scale(this.x);
            float drawY = drawContext.scale(this.y);
            if (!TextUtils.isEmpty(drawContext.state.textBaseline)) {
                Paint.FontMetrics fontMetrics = drawContext.state.paint.getFontMetrics();
                String str = drawContext.state.textBaseline;
                // 65535 is the char value for "no match", which fails every branch below and
                // leaves drawY unchanged.
                char baselineCase = 65535;
                switch (str) {
                    case "bottom":
                        baselineCase = 0;
                        break;
                    case "hanging":
                        baselineCase = 1;
                        break;
                    case "middle":
                        baselineCase = 2;
                        break;
                    case "top":
                        baselineCase = 3;
                        break;
                    case "ideographic":
                        baselineCase = 4;
                        break;
                }
                if (baselineCase == 0) {
                    // bottom is positive (below the baseline), so subtracting it lifts the text
                    // until its lowest point sits on y.
                    drawY -= fontMetrics.bottom;
                } else if (baselineCase == 1) {
                    // With ascent -40 and descent 10, drawY grows by 30.
                    drawY -= fontMetrics.ascent + fontMetrics.descent;
                } else if (baselineCase == 2) {
                    // Centers the top-to-bottom box on y: with top -44 and bottom 12, the shift is
                    // 56/2 - 12 = 16, so the box spans y-28 to y+28.
                    drawY += ((fontMetrics.bottom - fontMetrics.top) / 2.0f) - fontMetrics.bottom;
                } else if (baselineCase == 3) {
                    // ascent is negative, so drawY moves down until the ascent line is at y.
                    drawY -= fontMetrics.ascent;
                } else if (baselineCase == 4) {
                    // Places the descent line at y.
                    drawY -= fontMetrics.descent;
                }
            }
            Canvas canvas = drawContext.canvas;
            canvas.drawText(this.text, drawX, drawY, drawContext.state.paint);
        }
    }
}
