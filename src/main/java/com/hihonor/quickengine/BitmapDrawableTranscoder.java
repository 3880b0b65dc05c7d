/*
 * Glide transcoder that turns a decoded Bitmap resource into a BitmapDrawable resource bound to
 * the Resources given at construction.
 */
package com.hihonor.quickengine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Override // com.hihonor.quickengine.ResourceTranscoder
    @Nullable
    public final Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> resource, @NonNull Options requestOptions) {
        // A null input yields null instead of a wrapper. Otherwise each call builds a new wrapper
        // around the given resource, and the request options are not consulted.
        if (resource == null) {
            return null;
        }
        return new BitmapDrawableResource(this.resources, resource);
    }
}
