/*
 * Animatable property that reads and writes an ImageView's image matrix.
 */
package com.hihonor.quickengine;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImageMatrixProperty extends Property<ImageView, Matrix> {
    public final Matrix tempMatrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @NonNull
    @Override
    public final Matrix get(@NonNull ImageView view) {
        // get copies into one reused Matrix, so a returned value is overwritten by the next get
        // and must be copied if it is kept.
        tempMatrix.set(view.getImageMatrix());
        return tempMatrix;
    }

    @Override
    public final void set(@NonNull ImageView object, @NonNull Matrix value) {
        object.setImageMatrix(value);
    }
}
