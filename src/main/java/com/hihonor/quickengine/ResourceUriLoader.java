/*
 * Image decoder for android.resource URIs. handles accepts a model by its scheme alone; decode
 * loads the drawable through the resource decoder, then converts it into a bitmap resource of the
 * requested size using the BitmapPool.
 */
package com.hihonor.quickengine;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class ResourceUriLoader implements ImageDecoder2 {

    public final ResourceDrawableDecoder resourceLoader;
    public final BitmapPool bitmapPool;

    public ResourceUriLoader(ResourceDrawableDecoder resourceLoader2, BitmapPool bitmapPool) {
        this.resourceLoader = resourceLoader2;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(@NonNull Object model, @NonNull RequestOptions options) throws IOException {
        // The model must be a Uri; for any other type the cast fails.
        final Uri uri = (Uri) model;
        return (ContentResolver.SCHEME_ANDROID_RESOURCE).equals(uri.getScheme());
    }

    @Nullable
    @Override
    public final Resource decode(@NonNull Object model, int width, int height, @NonNull RequestOptions options)
            throws IOException {
        final Resource resourceObtained = resourceLoader.decode((Uri) model);
        // When the resource decoder finds nothing, null is returned and no conversion is tried.
        if (resourceObtained == null) {
            return null;
        }
        final Drawable drawable = ((DrawableResource) resourceObtained).get();
        return DrawableBitmapConverter.convert(bitmapPool, drawable, width, height);
    }
}
