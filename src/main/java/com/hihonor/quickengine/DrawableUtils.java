/*
 * Turns a Drawable into a Bitmap. An AdaptiveIconDrawable has its background and foreground drawn
 * into a new ARGB_8888 bitmap at the stack's intrinsic size. A BitmapDrawable gives back its own
 * bitmap, and any other drawable gives null.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import org.jetbrains.annotations.NotNull;

public final class DrawableUtils {

    /**
     * The constructor is private and this is the only instance; toBitmap is static, so callers can
     * use it without this instance.
     */
    @NotNull
    public static final DrawableUtils instance = new DrawableUtils();

    private DrawableUtils() {
    }

    /**
     * Returns null when the drawable is null, is of another type, or is an adaptive icon missing
     * either layer.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof AdaptiveIconDrawable) {
            // Flatten background and foreground layers into one bitmap
            AdaptiveIconDrawable adaptiveIconDrawable = (AdaptiveIconDrawable) drawable;
            Drawable[] drawableArr = new Drawable[2];
            drawableArr[0] = adaptiveIconDrawable.getBackground();
            drawableArr[1] = adaptiveIconDrawable.getForeground();
            // Both layers must be present. If either is null, no bitmap is created and null is
            // returned.
            if (drawableArr[0] != null && drawableArr[1] != null) {
                LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
                bitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The bounds must cover the whole canvas before drawing; otherwise the layers
                // would not be scaled to fill the bitmap.
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);
            }
            return bitmap;
        }
        if (!(drawable instanceof BitmapDrawable)) {
            // Setting the reference to null makes the cast below safe, and it leads to a null
            // result for unsupported drawable types.
            drawable = null;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        // The returned bitmap belongs to the drawable and is not a copy.
        if (bitmapDrawable != null && (bitmap = bitmapDrawable.getBitmap()) != null) {
            return bitmap;
        }
        return bitmap;
    }
}
