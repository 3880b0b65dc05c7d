/*
 * Decoder step for input that is already a Drawable. Instead of decoding bytes it wraps the object
 * in a DrawableHolder, and the width, height and options are not used.
 */
package com.hihonor.quickengine;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class DrawableResourceDecoder implements ImageDecoder2 {
    @Override
    @Nullable
    public final ResourceHolder decode(@NonNull Object obj, int i, int i2, @NonNull rv1 options) throws IOException {
        Drawable drawable = (Drawable) obj;
        if (drawable != null) {
            return new DrawableHolder(drawable);
        }
        return null;
    }

    @Override
    public final boolean handles(@NonNull Object obj, @NonNull rv1 options) throws IOException {
        // Accepts every input. The cast throws ClassCastException for an object that is not a
        // Drawable.
        Drawable drawable = (Drawable) obj;
        return true;
    }
}
