/*
 * Delivers a loaded bitmap to an image-load callback when run, so the delivery can be posted to
 * another thread. The pre-run and post-run calls around it are instrumentation hooks.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class LoadSuccessRunnable implements Runnable {
    /**
     * Marked transient, so the hook state is left out if the runnable is serialized.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final ImageLoadCallback2 callback;
    public final Bitmap bitmap;

    public LoadSuccessRunnable(ImageLoadCallback2 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // If onLoadSuccess throws, the post-run hook is skipped.
        callback.onLoadSuccess(bitmap);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
