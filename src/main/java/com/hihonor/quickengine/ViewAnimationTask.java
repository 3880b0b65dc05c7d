/*
 * A Runnable that makes the holder's qm_d view visible and attaches the given animation set to it.
 * It is bracketed by NBSRunnableInstrumentation calls before and after the work.
 */
package com.hihonor.quickengine;

import android.view.View;
import android.view.animation.AnimationSet;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.runtime.AppUIProxy;

@NBSInstrumented
public final class ViewAnimationTask implements Runnable {
    public final AnimationSet animation;
    public final AppUIProxy.qm_k holder;
    /**
     * Transient, so it is excluded from Java serialization. A fresh inspector is created per task.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public ViewAnimationTask(AppUIProxy.qm_k view, AnimationSet animation) {
        this.holder = view;
        this.animation = animation;
    }

    @Override // java.lang.Runnable
    public void run() {
        // This must pair with sufRunMethod below. An exception in between skips the closing call.
        NBSRunnableInstrumentation.preRunMethod(this);
        // The view is made visible before the animation is attached.
        holder.qm_d.setVisibility(View.VISIBLE);
        holder.qm_d.setAnimation(animation);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
