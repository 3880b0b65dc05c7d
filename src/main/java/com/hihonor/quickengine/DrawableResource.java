/*
 * Wraps a non-null Drawable as a resource: initialize warms the bitmap behind a BitmapDrawable or
 * GifDrawable with prepareToDraw, and get returns a new drawable from the ConstantState when one
 * exists, otherwise the wrapped instance itself.
 */
package com.hihonor.quickengine;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        Preconditions2.checkNotNull(drawable);
        this.drawable = drawable;
    }

    @Override
    public void initialize() {
        T drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).state.loader.frameBitmap.prepareToDraw();
        }
    }

    @Override
    @NonNull
    public final Object get() {
        T drawable = this.drawable;
        // Without a ConstantState, every caller shares the same drawable object and its mutable
        // state.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            return constantState.newDrawable();
        } else {
            return drawable;
        }
    }
}
