/*
 * Passes an already decoded Bitmap through the ImageDecoder2 interface by wrapping it in a
 * Resource, without decoding or scaling; the requested width and height are ignored.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class BitmapDecoder implements ImageDecoder2 {
    public static final class BitmapResource implements Resource {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        @NonNull
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        @NonNull
        public final Object get() {
            return this.bitmap;
        }

        @Override
        public final int getSize() {
            // The size comes from BitmapLogger's byte count of the wrapped bitmap.
            return BitmapLogger.getBitmapByteSize(this.bitmap);
        }

        /**
         * Does nothing, so the wrapped bitmap is left as is when the resource is recycled.
         */
        @Override
        public final void recycle() {
        }
    }

    @Override
    public final boolean handles(@NonNull Object obj, @NonNull RequestOptions requestOptions) throws IOException {
        // The cast throws ClassCastException for any non-Bitmap source, so only Bitmaps get past
        // this point even though the result is always true.
        Bitmap bitmap = (Bitmap) obj;
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object obj, int i, int i2, @NonNull RequestOptions requestOptions) throws IOException {
        Bitmap bitmap = (Bitmap) obj;
        return new BitmapResource(bitmap);
    }
}
