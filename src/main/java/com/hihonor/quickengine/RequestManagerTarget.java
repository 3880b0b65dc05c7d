/*
 * Image-load target that, once its request has completed, hands itself to requestManager.i on the
 * main thread through a shared handler; clearing the load does nothing.
 */
package com.hihonor.quickengine;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RequestManagerTarget<Z> extends CustomTargetBase<Z> {
    /**
     * One handler on the main looper serves every instance; a message with what 1 carries the
     * target in obj, and any other what is left unhandled.
     */
    public static final Handler mainHandler = new Handler(
            Looper.getMainLooper(),
            new Handler.Callback() {
                @Override
                public final boolean handleMessage(Message message) {
                    if (message.what == 1) {
                        ((RequestManagerTarget<?>) message.obj).requestManager.i((RequestManagerTarget<?>) message.obj);
                        return true;
                    }
                    return false;
                }
            });
    public final com.bumptech.glide.e requestManager;

    public RequestManagerTarget(com.bumptech.glide.e manager) {
        super(0);
        requestManager = manager;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable ResourceTransition transition) {
        if (request != null && request.isComplete()) {
            // Posting instead of calling directly moves the call onto the main thread and runs it
            // after the current callback returns.
            mainHandler.obtainMessage(1, this).sendToTarget();
        }
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
