package org.brivirel.honorcard.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.hihonor.quickengine.Logger3;

/**
 * Checks and decoding of the bitmaps of large images, which are decoded tile by tile.
 */
public final class ImageLoadUtils {
    private static final String TAG = "ImageLoadUtils";

    private ImageLoadUtils() {
    }

    /** Whether the bitmap can still be drawn or reused: it exists and is not recycled. */
    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * The region of the image, or null when it can't be decoded (for example into an inBitmap that
     * does not fit), so that the caller can retry without the reused bitmap.
     */
    public static Bitmap decodeRegion(BitmapRegionDecoder decoder, Rect rect, BitmapFactory.Options options) {
        if (decoder == null || decoder.isRecycled() || rect == null) {
            return null;
        }
        try {
            return decoder.decodeRegion(rect, options);
        } catch (IllegalArgumentException | IllegalStateException e) {
            Logger3.warn(TAG, "decodeRegion failed: " + e.getMessage());
            return null;
        }
    }
}
