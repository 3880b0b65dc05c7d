/*
 * Runnable that carries one bitmap request and, when run, loads it through its BitmapLoader and
 * reports the outcome to an optional callback. The loader's closed flag is checked first, so a
 * task queued before the loader closes does nothing.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;

public final class BitmapLoadTask implements Runnable {
    public final BitmapCallback callback;
    public final int height;
    public final String path;
    public final String url;
    public final int width;
    public final BitmapLoader loader;

    public BitmapLoadTask(BitmapLoader loader, String url, int width, int height, String path, BitmapCallback callback) {
        this.loader = loader;
        this.url = url;
        this.width = width;
        this.height = height;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BitmapLoader bitmapLoader = this.loader;
        String url = this.url;
        int width = this.width;
        int height = this.height;
        String path = this.path;
        BitmapCallback bitmapCallback = this.callback;
        if (!bitmapLoader.closed) {
            Bitmap bitmap = bitmapLoader.loadBitmap(width, height, url, path);
            if (bitmapCallback != null) {
                // A null bitmap only clears the callback's success flag under the callback's own
                // lock; onSuccess is not called in that case.
                if (bitmap == null) {
                    synchronized (bitmapCallback) {
                        bitmapCallback.success = false;
                    }
                    return;
                }
                bitmapCallback.onSuccess();
            }
        }
    }
}
