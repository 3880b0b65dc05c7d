package com.hihonor.quickengine;

import android.graphics.Bitmap;

import drawable.load.error.DrawableLoadError;

/**
 * Receives the result of a bitmap load: the decoded bitmap, or the error that stopped it.
 */
public interface ImageLoadCallback2 {
    void onLoadSuccess(Bitmap bitmap);

    void onFailed(DrawableLoadError error);
}
