/*
 * Wraps a video snapshot listener, guarding each outcome with its own flag and, on success,
 * drawing the player's visible control overlay onto the frame before handing it on. A failure is
 * forwarded unless failReported is already set, and then sets it. A success copies the frame and
 * finishes on the UI thread, where the controller's scroll target views are read. Only there is
 * the composite passed to the wrapped listener and succeedReported set.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.AbsVideoPlayer;

import mini.app.sdk.core.widget.video.ScrollTarget;

public final class CaptureCallbackWrapper implements AbsVideoPlayer.OnCaptureImageListener {
    public boolean succeedReported;
    public boolean failReported;
    public final AbsVideoPlayer.OnCaptureImageListener listener;
    public final PlayerController controller;

    public CaptureCallbackWrapper(PlayerController playerController, SnapshotCallback callback) {
        this.controller = playerController;
        this.listener = callback;
        this.succeedReported = false;
        this.failReported = false;
    }

    @Override
    public final void onCaptureImageFailed() {
        if (this.failReported) {
            return;
        }
        this.listener.onCaptureImageFailed();
        this.failReported = true;
    }

    @Override
    public final void onCaptureImageSucceed(Bitmap bitmap) {
        if (this.succeedReported) {
            return;
        }
        // Canvas needs a mutable bitmap, so the frame is copied as a mutable ARGB_8888 bitmap and
        // the incoming one is not drawn on.
        Bitmap snapshot = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(snapshot);
        // View drawing caches must be touched on the UI thread, so compositing and delivery are
        // posted there.
        ThreadManager.getUIHandler().post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                ScrollTarget scrollTarget = CaptureCallbackWrapper.this.controller.scrollTarget;
                Canvas target = canvas;
                View videoView = scrollTarget.videoView;
                if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                    scrollTarget.videoView.setDrawingCacheEnabled(true);
                    scrollTarget.videoView.buildDrawingCache();
                    scrollTarget.videoView.setDrawingCacheEnabled(false);
                }
                View controlView = scrollTarget.controlView;
                if (controlView != null && controlView.getVisibility() == View.VISIBLE) {
                    // draw the visible overlay onto the captured frame
                    scrollTarget.controlView.setDrawingCacheEnabled(true);
                    scrollTarget.controlView.buildDrawingCache();
                    // getDrawingCache can return null; then the frame is delivered without the
                    // overlay.
                    Bitmap drawingCache = scrollTarget.controlView.getDrawingCache();
                    if (drawingCache != null) {
                        // A new bitmap made from the cache is drawn at the top-left corner while
                        // the cache is still enabled, since disabling it on the next step releases
                        // the cache.
                        target.drawBitmap(Bitmap.createBitmap(drawingCache), 0.0f, 0.0f, null);
                    }
                    scrollTarget.controlView.setDrawingCacheEnabled(false);
                }
                // succeedReported is set only after the listener has run, on the UI thread.
                CaptureCallbackWrapper.this.listener.onCaptureImageSucceed(snapshot);
                CaptureCallbackWrapper.this.succeedReported = true;
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
