package com.hihonor.quickengine;

import android.graphics.BitmapRegionDecoder;

/**
 * The region decoder of a large image and the image size it reported. Decoding and recycling
 * hold {@link #lock}.
 */
public final class RegionDecoderHolder {
    public final Object lock = new Object();
    public BitmapRegionDecoder decoder;
    public int width;
    public int height;
}
