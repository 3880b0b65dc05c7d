/*
 * Restores a view's position when posted: it sets the layout params of the target's parent,
 * scrolls the grandparent, and then clears the owner's isRestoringScroll flag. The NBS pre-run and
 * post-run calls wrap the body for the instrumentation agent.
 */
package com.hihonor.quickengine;

import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import qm_m.qm_a.qm_b.qm_b.qm_z.qm_v.qm_a;
import qm_m.qm_a.qm_b.qm_b.qm_z.qm_v.qm_f;

@NBSInstrumented
public final class ScrollRestoreRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler;

    public ScrollRestoreRunnable(qm_f scrollTarget, VideoInfo videoInfo) {
        this.nbsHandler = new NBSRunnableInspect();
        this.childView = scrollTarget;
        this.owner = videoInfo;
    }

    public final qm_f childView;
    public final VideoInfo owner;

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        VideoInfo videoInfo = this.owner;
        qm_f scrollTarget = this.childView;
        ((qm_a) scrollTarget.getParent()).setLayoutParams(scrollTarget.I);
        // The scroll is skipped when there is no grandparent; when it runs, x is always set to 0
        // and y to the target's J field.
        if (scrollTarget.getParent().getParent() != null) {
            ((ViewGroup) scrollTarget.getParent().getParent()).scrollTo(0, scrollTarget.J);
        }
        // Cleared only after both steps, so the flag stays set until the restore has been applied.
        videoInfo.isRestoringScroll = false;
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
