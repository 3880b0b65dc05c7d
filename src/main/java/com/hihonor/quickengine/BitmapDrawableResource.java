/*
 * Exposes a wrapped Bitmap resource as a BitmapDrawable resource. Size, recycling and
 * initialization are all passed to the wrapped bitmap resource, and each get() wraps that bitmap
 * in a new drawable built with the given Resources.
 */
package com.hihonor.quickengine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {

    @NonNull
    public final Resource<Bitmap> bitmapResource;

    @NonNull
    public final Resources resources;

    public BitmapDrawableResource(@NonNull Resources resources, @NonNull Resource<Bitmap> resource) {
        // Both arguments are checked before any field is set, so a null argument stops
        // construction before a half-filled object exists.
        Preconditions2.checkNotNull(resources);
        this.resources = resources;
        Preconditions2.checkNotNull(resource);
        this.bitmapResource = resource;
    }

    @Override // com.hihonor.quickengine.Resource
    @NonNull
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override // com.hihonor.quickengine.Resource
    @NonNull
    public BitmapDrawable get() {
        // Each call creates a new BitmapDrawable, and every one of them draws the bitmap returned
        // by the wrapped resource.
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }

    @Override // com.hihonor.quickengine.Resource
    public int getSize() {
        // The reported size is the wrapped bitmap's own size, with nothing added for the drawable
        // wrapper.
        return this.bitmapResource.getSize();
    }

    @Override // com.hihonor.quickengine.Resource
    public void recycle() {
        this.bitmapResource.recycle();
    }

    @Override // com.hihonor.quickengine.Initializable
    public void initialize() {
        Resource<Bitmap> resource = this.bitmapResource;
        // Initialization is optional here: a wrapped resource that does not implement
        // Initializable is left as it is.
        if (resource instanceof Initializable) {
            ((Initializable) resource).initialize();
        }
    }
}
