/*
 * Path command that translates the draw context's transform by its stored offsets after passing
 * each through the context's scale. It does nothing when no transform is set.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class TranslateOperation2 extends PathCommand
{

    public final float translateX;
    public final float translateY;

    @Override
    public final void apply(@NonNull DrawContext2 drawcontext2)
    {
        if(drawcontext2.transform == null)
        {
            return;
        } else
        {
            // Both offsets go through the same scale call, so the shift grows with the context's
            // scale on each axis.
            float f = drawcontext2.scale(translateX);
            float f1 = drawcontext2.scale(translateY);
            drawcontext2.transform.translate(f, f1);
            return;
        }
    }

    public TranslateOperation2(String s, String s1, float f, float f1)
    {
        super(s, s1);
        translateX = f;
        translateY = f1;
    }
}
