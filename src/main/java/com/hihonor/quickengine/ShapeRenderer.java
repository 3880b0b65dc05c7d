/*
 * RenderContent that can also transform its bounds by a matrix and draw itself with one.
 */
package com.hihonor.quickengine;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface ShapeRenderer extends RenderContent {
    void applyMatrixToBounds(RectF rectF, Matrix matrix, boolean z);

    void drawWithMatrix(Canvas canvas, Matrix matrix, int i);
}
