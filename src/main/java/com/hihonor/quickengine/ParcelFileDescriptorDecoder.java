/*
 * Glide source decoder for ParcelFileDescriptor input. handles filters by file size on some
 * manufacturers, and decode hands the descriptor to the wrapped Downsampler through a
 * ParcelFileDescriptor image reader.
 */
package com.hihonor.quickengine;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.ImageReader;

import java.io.IOException;

@RequiresApi(21)
public final class ParcelFileDescriptorDecoder implements SourceDecoder {
    public final Downsampler downsampler;

    public ParcelFileDescriptorDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public final boolean handles(@NonNull Object data, @NonNull DecodeOptions options) throws IOException {
        // The cast throws ClassCastException if data is not a ParcelFileDescriptor.
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) data;
        String manufacturer = Build.MANUFACTURER;
        // Files above 512 MB are not decoded on these devices
        return ("HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer)) ? parcelFileDescriptor.getStatSize() <= 536870912L : true;
    }

    @Override
    @Nullable
    public final DecodedResource decode(@NonNull Object data, int width, int height, @NonNull DecodeOptions options) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) data;
        Downsampler downsampler = this.downsampler;
        return downsampler.decode(new ImageReader.ParcelFileDescriptorImageReader(parcelFileDescriptor, downsampler.d, downsampler.c), width, height, options, Downsampler.j);
    }
}
