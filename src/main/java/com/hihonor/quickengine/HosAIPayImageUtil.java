package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

/**
 * Turns the icon that the AI pay service sends (an image as Base64 text) into a Bitmap.
 */
public final class HosAIPayImageUtil {
    private static final String TAG = "HosAIPayImageUtil";

    /** The decoded icon; null for empty text, text that is no Base64 or bytes that are no image. */
    public Bitmap decodeIcon(String icon) {
        if (TextUtils.isEmpty(icon)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(icon, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "decodeIcon: not Base64");
            return null;
        }
    }
}
