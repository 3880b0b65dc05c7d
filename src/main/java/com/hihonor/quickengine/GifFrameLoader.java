/*
 * Loads decoded GIF frames one at a time through a Glide bitmap request and shows each on the main
 * thread at its scheduled time. loadNextFrame starts one request, and its FrameTarget stores the
 * bitmap and posts it to the main-looper handler. That handler's callback calls showFrame, which
 * swaps current, notifies listeners, releases the previous target and calls loadNextFrame again.
 * The started, isLoading and isCleared flags decide whether a finished frame is shown, parked in
 * next or released.
 */
package com.hihonor.quickengine;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.gifdecoder.GifDecoder;

import java.util.ArrayList;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.Transformation;

public final class GifFrameLoader {
    public final ArrayList<FrameListener> callbacks;
    public final GifDecoder gifDecoder;
    public final Handler mainHandler;
    public boolean isCleared;
    public boolean isLoading;
    public boolean started;
    public RequestBuilder<Bitmap> requestBuilder;
    /**
     * Bitmap passed at construction; it goes back to bitmapPool once the first decoded frame is
     * shown.
     */
    public Bitmap firstFrame;
    /**
     * current is the frame on screen; next holds a frame that finished while stopped, until
     * loading resumes; loadingTarget receives the in-flight request.
     */
    public FrameTarget current;
    public FrameTarget next;
    public FrameTarget loadingTarget;
    public final BitmapPool bitmapPool;
    public final com.bumptech.glide.e requestManager;
    public Transformation<Bitmap> transformation;
    public int width;
    public int height;
    public int bitmapSize;

    public GifFrameLoader(com.bumptech.glide.a glide, com.bumptech.glide.gifdecoder.a decoder, int i, int i2, BitmapTransformation transformation, Bitmap bitmap) {
        BitmapPool pool = glide.a_4;
        ContextWrapper context = glide.c_3;
        com.bumptech.glide.e requestmanager = com.bumptech.glide.a.d(context.getBaseContext());
        com.bumptech.glide.e builderManager = com.bumptech.glide.a.d(context.getBaseContext());
        RequestBuilder bitmapBuilder = new RequestBuilder<>(builderManager.a, builderManager, Bitmap.class, builderManager.b).apply(com.bumptech.glide.e.k);
        CacheStrategy strategy = CacheStrategy.NONE;
        // Requests skip both disk and memory caches, use the animation pool and are sized to i by
        // i2.
        RequestBuilder requestbuilder = bitmapBuilder.apply(((RequestOptions) ((RequestOptions) new RequestOptions()
                .diskCacheStrategy(strategy)
                .useAnimationPool()).skipMemoryCache())
                .override(i, i2));
        this.callbacks = new ArrayList<>();
        this.requestManager = requestmanager;
        this.mainHandler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = pool;
        this.requestBuilder = requestbuilder;
        this.gifDecoder = decoder;
        // requestBuilder must be assigned before this call, since setTransformation applies the
        // transformation onto it.
        setTransformation(transformation, bitmap);
    }

    public final void loadNextFrame() {
        // Runs only while started and with no request in flight, so at most one frame loads at a
        // time.
        if (!(!started || isLoading)) {
            FrameTarget nextTarget = next;
            // A frame parked during a pause is shown first, instead of starting a new load.
            if (nextTarget != null) {
                next = null;
                showFrame(nextTarget);
                return;
            }
            isLoading = true;
            GifDecoder decoder = gifDecoder;
            int i = decoder.c();
            // Delivery time is the current uptime plus the value from decoder.c(); the finished
            // frame's message is held until then.
            long l = SystemClock.uptimeMillis() + (long) i;
            decoder.b();
            loadingTarget = new FrameTarget(mainHandler, decoder.d(), l);
            RequestBuilder<Bitmap> builder = requestBuilder
                    .apply((RequestOptions) new RequestOptions().signature(new ObjectKey(Math.random())))
                    .load(decoder);
            builder.into(loadingTarget, builder, TargetExecutors.DIRECT);
        }
    }

    @VisibleForTesting
    public final void showFrame(FrameTarget n) {
        isLoading = false;
        // After clearing, a finished frame is sent for release instead of being shown.
        if (isCleared) {
            mainHandler.obtainMessage(2, n).sendToTarget();
        } else if (!started) {
            next = n;
        } else {
            if (n.bitmap != null) {
                // The first real frame supersedes the construction bitmap, so that bitmap goes
                // back to the pool once.
                if (firstFrame != null) {
                    bitmapPool.put(firstFrame);
                    this.firstFrame = null;
                }

                FrameTarget previous = current;
                this.current = n;

                // Iterating from the end lets a listener remove itself during the loop without
                // skipping the others.
                for (int i = callbacks.size() - 1; i >= 0; --i) {
                    FrameListener listener = callbacks.get(i);
                    listener.loadNextFrame();
                }

                // The previous target is released only after listeners have moved to the new
                // frame.
                if (previous != null) {
                    mainHandler.obtainMessage(2, previous).sendToTarget();
                }
            }

            // Runs even when bitmap is null, so a frame without a bitmap is skipped rather than
            // stopping the loop.
            loadNextFrame();
        }
    }

    public final void setTransformation(Transformation<Bitmap> transformation, Bitmap bitmap) {
        Preconditions.checkNotNull(transformation);
        this.transformation = transformation;
        Preconditions.checkNotNull(bitmap);
        this.firstFrame = bitmap;
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation, true));
        this.bitmapSize = Util.getBitmapByteSize(bitmap);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    public interface FrameListener {
        void loadNextFrame();
    }

    public final class FrameHandlerCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(@NonNull Message message) {
            int i = message.what;
            // Message 1 comes from FrameTarget.onResourceReady; message 2 passes a retired target
            // to requestManager.i.
            if (i == 1) {
                showFrame((FrameTarget) message.obj);
                return true;
            } else if (i == 2) {
                FrameTarget frameTarget = (FrameTarget) message.obj;
                requestManager.i(frameTarget);
                return false;
            } else {
                return false;
            }
        }
    }

    @VisibleForTesting
    public static final class FrameTarget extends CustomTarget<Bitmap> {
        public final Handler handler;
        public final int frameIndex;
        public final long frameTime;
        public Bitmap bitmap;

        public FrameTarget(Handler handler, int i, long l) {
            this.handler = handler;
            this.frameIndex = i;
            this.frameTime = l;
        }

        @Override
        public final void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            this.bitmap = (Bitmap) resource;
            Handler handler = this.handler;
            // sendMessageAtTime works in uptime, matching the uptimeMillis-based frameTime, so a
            // frame that finishes early waits for its slot.
            handler.sendMessageAtTime(handler.obtainMessage(1, this), frameTime);
        }

        @Override
        public final void onLoadCleared(@Nullable Drawable placeholder) {
            bitmap = null;
        }
    }
}
