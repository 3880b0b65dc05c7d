/*
 * Lets a bitmap transformation be used on a GIF drawable. It transforms only the first frame right
 * away, then hands the transformation and that transformed frame to the drawable's frame loader,
 * and returns the same resource it was given. equals, hashCode and the disk cache key all come
 * from the wrapped transformation alone, so two wrappers around equal transformations compare and
 * cache alike.
 */
package com.hihonor.quickengine;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.Transformation;

/**
 * Wraps an existing bitmap {@link Transformation} so that it is applied to the frames of a GIF.
 */
public final class GifFrameTransformation implements Transformation<GifDrawable> {

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifFrameTransformation) {
            final GifFrameTransformation other = (GifFrameTransformation) o;
            return frameTransformation.equals(other.frameTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return frameTransformation.hashCode();
    }
    public final Transformation<Bitmap> frameTransformation;

    /**
     * Instantiates a new Gif frame transformation.
     *
     * @param wrapped the wrapped
     */
    public GifFrameTransformation(Transformation<Bitmap> wrapped) {
        // A null wrapped transformation is rejected here, before equals, hashCode or transform can
        // use it.
        Preconditions2.checkNotNull(wrapped);
        frameTransformation = wrapped;
    }

    @NonNull
    @Override
    public Resource<GifDrawable> transform(
            @NonNull Context context,
            @NonNull Resource<GifDrawable> resource,
            int outWidth,
            int outHeight) {
        final GifDrawable gifDrawable = resource.get();
        final BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        // The first frame is wrapped in a BitmapResource backed by Glide's bitmap pool, so the
        // wrapped transformation can work on it like any other bitmap resource.
        final Bitmap first = gifDrawable.state.frameLoader.firstFrame;

        //CHECKSTYLE:OFF
        final BitmapResource firstResource = new BitmapResource(first, bitmapPool);

        final Resource<Bitmap> transformed =
                frameTransformation.transform(context, firstResource, outWidth, outHeight);
        // If the transformation returned a different resource, the untransformed wrapper is
        // recycled; if it returned the input itself, that wrapper is kept because its bitmap is
        // read on the next step.
        if (!firstResource.equals(transformed)) {
            //CHECKSTYLE:ON
            firstResource.recycle();
        }

        final Bitmap firstFrame1 = transformed.get();
        // The GifDrawable's state is changed in place, which is why the original resource is
        // returned and not a new one.
        gifDrawable.state.frameLoader.setFrameTransformation(frameTransformation, firstFrame1);
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        frameTransformation.updateDiskCacheKey(messageDigest);
    }
}
