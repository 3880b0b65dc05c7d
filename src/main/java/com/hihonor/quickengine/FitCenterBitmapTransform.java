/*
 * Scales bitmaps to fit centered within a target size by delegating to BitmapTransforms.fitCenter,
 * and identifies itself by fixed bytes and a fixed hash.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class FitCenterBitmapTransform extends BitmapTransformBase {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.CHARSET);

    @Override
    public final Bitmap transform(@NonNull BitmapReusePool bitmapPool, @NonNull Bitmap bitmap, int i, int i2) {
        return BitmapTransforms.fitCenter(bitmapPool, bitmap, i, i2);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenterBitmapTransform;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
