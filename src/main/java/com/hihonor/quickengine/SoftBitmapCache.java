package com.hihonor.quickengine;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmaps of large-image tiles kept for reuse by later decodes; the memory manager may clear
 * them at any time. Users lock the shared instance while they walk or change the list.
 */
public final class SoftBitmapCache {
    private static final SoftBitmapCache INSTANCE = new SoftBitmapCache();

    public final List<SoftReference<Bitmap>> softBitmaps = new ArrayList<>();

    private SoftBitmapCache() {
    }

    public static SoftBitmapCache getInstance() {
        return INSTANCE;
    }
}
