/*
 * Decodes an in-memory ByteBuffer into a bitmap resource by wrapping it as an ImageDecoder source
 * and handing it to a BitmapImageDecoder.
 */
package com.hihonor.quickengine;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = 28)
public final class ByteBufferBitmapDecoder implements SourceDecoder {
    public final BitmapImageDecoder downsampler = new BitmapImageDecoder();

    public ByteBufferBitmapDecoder() {
    }

    @Override
    public final boolean handles(@NonNull Object obj, @NonNull DecodeOptions options) throws IOException {
        return true;
    }

    @Override
    public final DecodedResource decode(@NonNull Object obj, int i, int i2, @NonNull DecodeOptions options) throws IOException {
        return this.downsampler.decode(ImageDecoder.createSource((ByteBuffer) obj), i, i2, options);
    }
}
