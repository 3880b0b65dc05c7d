/*
 * Path command that sets the stroke width on a DrawContext2 style, skipping zero or negative
 * widths.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class StrokeWidthOperation2 extends PathCommand
{

    public final float strokeWidth;

    @Override
    public final void apply(@NonNull DrawContext2 drawcontext2)
    {
        if(strokeWidth <= 0.0F)
        {
            return;
        } else
        {
            // The unscaled width is kept on the style, while the paint gets the value passed
            // through drawcontext2.scale.
            drawcontext2.style.strokeWidth = strokeWidth;
            float f = drawcontext2.scale(strokeWidth);
            drawcontext2.style.paint.setStrokeWidth(f);
            return;
        }
    }

    public StrokeWidthOperation2(String s, String s1, float f)
    {
        super(s, s1);
        strokeWidth = f;
    }
}
