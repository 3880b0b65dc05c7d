/*
 * Path command that builds an affine matrix from six stored values and hands it to the draw
 * context's transform through setMatrix. It does nothing when the context has no transform.
 */
package com.hihonor.quickengine;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

public final class MatrixOperation extends PathCommand
{

    public final float scaleX;
    public final float scaleY;
    public final float skewX;
    public final float skewY;
    public final float translateX;
    public final float translateY;

    @Override
    public final void apply(@NonNull DrawContext drawcontext)
    {
        float af[];
        if(drawcontext.transform == null)
            return;
        Matrix matrix = new Matrix();
        // Row-major 3x3 layout: scaleX skewX translateX, then skewY scaleY translateY, then 0 0 1.
        af = new float[9];
        af[0] = scaleX;
        af[1] = skewX;
        af[2] = translateX;
        af[3] = skewY;
        af[4] = scaleY;
        af[5] = translateY;
        af[6] = 0.0F;
        af[7] = 0.0F;
        af[8] = 1.0F;
        matrix.setValues(af);
        drawcontext.transform.setMatrix(matrix);
    }

    /**
     * The constructor order differs from the matrix layout: after the two strings come scaleX,
     * skewY, skewX, scaleY, translateX and translateY.
     */
    public MatrixOperation(String s, String s1, float f, float f1, float f2, float f3, float f4, float f5)
    {
        super(s, s1);
        scaleX = f;
        skewY = f1;
        skewX = f2;
        scaleY = f3;
        translateX = f4;
        translateY = f5;
    }
}
