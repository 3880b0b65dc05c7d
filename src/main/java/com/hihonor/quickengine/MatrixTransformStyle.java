/*
 * Drawing command that multiplies the context's canvas matrix by an affine transform built from
 * six stored coefficients.
 */
package com.hihonor.quickengine;

import android.graphics.Matrix;

import androidx.annotation.NonNull;

public final class MatrixTransformStyle extends PathCommand {
    public final float scaleX;
    public final float skewY;
    public final float skewX;
    public final float scaleY;
    public final float translateX;
    public final float translateY;

    public MatrixTransformStyle(String content, String pseudo,
                                float scaleX, float skewY,
                                float skewX, float scaleY,
                                float translateX, float translateY) {
        super(content, pseudo);
        this.scaleX = scaleX;
        this.skewY = skewY;
        this.skewX = skewX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    @Override
    public final void apply(@NonNull DrawContext2 context) {
        // With no canvas matrix there is nothing to transform, so the command does nothing.
        if (context.canvasMatrix == null) {
            return;
        }
        final Matrix transform = new Matrix();

        // This is the row-major 3x3 layout that Matrix.setValues expects: the first row gives the
        // new x and the second row gives the new y. For example, scaleX=2 and translateX=10 with
        // no skew map x=5 to 20.
        final float[] values = new float[]{scaleX, skewX, translateX,
                skewY, scaleY, translateY,
                0F, 0F, 1F};
        transform.setValues(values);
        // The transform is combined with the existing one instead of replacing it, so successive
        // commands add up.
        context.canvasMatrix.concat(transform);
    }
}
