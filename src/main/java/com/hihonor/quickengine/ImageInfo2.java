/*
 * Holds an image's width, height and label, taking the label from the fourth constructor argument,
 * along with a mutable nullable bitmap that the constructor leaves null.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public final class ImageInfo2 {
    @Nullable public Bitmap bitmap;
    public final String label;
    public final int width;
    public final int height;


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ImageInfo2(int width, int height, String value, String value2) {
        this.width = width;
        this.height = height;
        this.label = value2;
    }
}
