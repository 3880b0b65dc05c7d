/*
 * Removes the prompt's loading overlay from its window, if one is showing, and clears the shared
 * field. A later loading task or dismiss then sees no overlay. The window manager is cached on the
 * owning prompt and is fetched from the request's activity only when no earlier task has stored
 * one.
 */
package org.brivirel.features;

import android.content.Context;
import android.view.WindowManager;

import com.hihonor.quickengine.ActionRequest;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DismissPromptTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Prompt owner;
    final ActionRequest request;

    public DismissPromptTask(final Prompt owner, final ActionRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (this.owner.loadingView != null) {
            if (this.owner.windowManager == null) {
                this.owner.windowManager = (WindowManager) this.request.nativeInterface.getActivity().getSystemService(Context.WINDOW_SERVICE);
            }
            this.owner.windowManager.removeView(this.owner.loadingView);
            // Clearing the reference makes a repeated dismiss a no-op, and lets the loading task
            // build a fresh overlay instead of trying to remove a view that is already detached.
            this.owner.loadingView = null;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
