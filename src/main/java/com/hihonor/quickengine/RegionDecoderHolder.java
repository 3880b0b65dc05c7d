package com.hihonor.quickengine;

import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

/**
 * The region decoder of a large image, the image size it reported and the region in decoding. Decoding and recycling
 * hold {@link #lock}.
 */
public final class RegionDecoderHolder {
    public final Object lock = new Object();
    public BitmapRegionDecoder decoder;
    public int width;
    public int height;
    /** The region being decoded; tiles set it under the lock before each decode. */
    public final Rect rect = new Rect();
}
