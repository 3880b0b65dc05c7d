/*
 * Wraps a GifDrawable as a resource that reports its memory size and tears down its frame loader.
 * initialize prepares the first frame for drawing, and getSize adds the decoder bytes to the frame
 * bitmap size. recycle stops playback, returns the first frame to the bitmap pool, clears the
 * pending frame targets through the request manager, and clears the decoder.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;

public final class GifDrawableResource extends DrawableResource<GifDrawable> {
    public GifDrawableResource(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public final void initialize() {
        ((GifDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
    }

    @Override
    @NonNull
    public final Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public final int getSize() {
        GifFrameLoader gifFrameLoader = ((GifDrawable) this.drawable).state.frameLoader;
        // For example, a decoder reporting 40,000 bytes with a bitmapSize of 160,000 gives
        // 200,000.
        return gifFrameLoader.gifDecoder.getByteSize() + gifFrameLoader.bitmapSize;
    }

    @Override
    public final void recycle() {
        GifDrawable gifDrawable = (GifDrawable) this.drawable;
        gifDrawable.stop();
        gifDrawable.isRecycled = true;
        // Releases the first frame, every frame target and the decoder
        GifFrameLoader gifFrameLoader = gifDrawable.state.frameLoader;
        gifFrameLoader.callbacks.clear();
        Bitmap bitmap = gifFrameLoader.firstFrame;
        if (bitmap != null) {
            gifFrameLoader.bitmapPool.put(bitmap);
            gifFrameLoader.firstFrame = null;
        }
        gifFrameLoader.started = false;
        // Each of current, next and loadingTarget is cleared through the request manager and then
        // nulled, so a second recycle skips them.
        GifFrameLoader.FrameTarget frameTarget = gifFrameLoader.current;
        RequestManager requestManager = gifFrameLoader.requestManager;
        if (frameTarget != null) {
            requestManager.clear(frameTarget);
            gifFrameLoader.current = null;
        }
        GifFrameLoader.FrameTarget frameTarget2 = gifFrameLoader.next;
        if (frameTarget2 != null) {
            requestManager.clear(frameTarget2);
            gifFrameLoader.next = null;
        }
        GifFrameLoader.FrameTarget frameTarget3 = gifFrameLoader.loadingTarget;
        if (frameTarget3 != null) {
            requestManager.clear(frameTarget3);
            gifFrameLoader.loadingTarget = null;
        }
        gifFrameLoader.gifDecoder.clear();
        gifFrameLoader.isCleared = true;
    }
}
