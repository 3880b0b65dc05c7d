/*
 * Wraps a non-null Bitmap with the BitmapPool it belongs to, as a Resource that reports its class
 * and byte size and, on recycle, puts the bitmap back into the pool.
 */
package com.hihonor.quickengine;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapResource implements Resource, Initializable {
    public final Bitmap bitmapCp;
    public final BitmapPool bitmapPool;

    public BitmapResource(@NonNull Bitmap bitmapCp, @NonNull BitmapPool bitmapPool) {
        if (bitmapCp == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        this.bitmapCp = bitmapCp;
        if (bitmapPool == null) {
            throw new NullPointerException("BitmapPool must not be null");
        }
        this.bitmapPool = bitmapPool;
    }

    /**
     * Null-tolerant factory: a null bitmap yields null instead of the constructor's
     * NullPointerException, while a null pool still throws.
     */
    @Nullable
    public static BitmapResource obtain(@Nullable Bitmap bitmapCp, @NonNull BitmapPool bitmapPool) {
        if (bitmapCp == null) {
            return null;
        }
        return new BitmapResource(bitmapCp, bitmapPool);
    }

    @Override
    public final void initialize() {
        // Lets the bitmap prepare its drawing data ahead of first use.
        this.bitmapCp.prepareToDraw();
    }

    @Override
    @NonNull
    public final Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @Override
    @NonNull
    public final Object get() {
        return this.bitmapCp;
    }

    @Override
    public final int getSize() {
        return BitmapLogger.getByteSize(this.bitmapCp);
    }

    @Override
    public final void recycle() {
        // Hands the bitmap back to the pool for reuse instead of recycling it here.
        this.bitmapPool.put(this.bitmapCp);
    }
}
