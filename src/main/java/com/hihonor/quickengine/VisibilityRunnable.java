/*
 * When run, looks up the wrapper stored under viewId in the store's views and shows or hides its
 * view. The store, id and flag are fixed at construction, and the body is bracketed by the
 * instrumentation pre-run and post-run calls.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class VisibilityRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler;
    public final ViewHolderStore store;
    public final long viewId;
    public final boolean visible;

    public VisibilityRunnable(ViewHolderStore viewHolderStore, long viewId, boolean visible) {
        this.nbsHandler = new NBSRunnableInspect();
        this.store = viewHolderStore;
        this.viewId = viewId;
        this.visible = visible;
    }

    @Override
    public void run() {
        // The body has no early return, so control reaches sufRunMethod after the lookup.
        NBSRunnableInstrumentation.preRunMethod(this);
        ViewWrapper viewWrapper = (ViewWrapper) this.store.views.get(this.viewId);
        // A missing wrapper, or a wrapper without a view, leaves everything unchanged.
        if (viewWrapper != null) {
            boolean show = this.visible;
            if (viewWrapper.getView() != null) {
                // 0 and 8 are View.VISIBLE and View.GONE, so hiding takes the view out of layout
                // instead of making it INVISIBLE.
                viewWrapper.getView().setVisibility(show ? 0 : 8);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
