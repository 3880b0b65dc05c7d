/*
 * Receiver of an async resource load. It reports its size through a SizeCallback and holds the
 * current LoadRequest. It receives callbacks when the load starts, delivers a resource, fails or
 * is cleared, in addition to lifecycle callbacks.
 */
package com.hihonor.quickengine;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceTarget<R> extends LifecycleCallbacks {
    void getSize(@NonNull SizeCallback callback);

    void onResourceReady(@NonNull Object resource, @Nullable TransitionEffect transition);

    void removeCallback(@NonNull SizeCallback callback);

    void onLoadCleared(@Nullable Drawable drawable);

    @Nullable
    LoadRequest getRequest();

    void onLoadFailed(@Nullable Drawable drawable);

    void setRequest(@Nullable LoadRequest request);

    void onLoadStarted(@Nullable Drawable drawable);
}
