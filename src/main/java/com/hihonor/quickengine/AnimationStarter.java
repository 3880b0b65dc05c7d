/*
 * Runnable that makes a held view visible and then attaches an animation set to it. The work sits
 * between NBSRunnableInstrumentation pre and post calls, which receive this runnable.
 */
package com.hihonor.quickengine;

import android.view.View;
import android.view.animation.AnimationSet;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import minigame.runtime.ui.widget.animation.AnimatedViewHolder;

@NBSInstrumented
public final class AnimationStarter implements Runnable {
    public final AnimatedViewHolder holder;
    public final AnimationSet animationSet;

    public AnimationStarter(AnimatedViewHolder holder, AnimationSet set) {
        this.holder = holder;
        this.animationSet = set;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Visibility is set before the animation is attached. setAnimation attaches the set rather
        // than calling start on it.
        holder.view.setVisibility(View.VISIBLE);
        holder.view.setAnimation(animationSet);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
