/*
 * Wraps a single call that refreshes a reader view's pages with the fixed arguments true and
 * false, so the refresh can be passed around and run as a Runnable.
 */
package org.brivirel.widgets.view.readerdiv;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class RefreshPagesRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final ReaderLayoutView readerLayoutView;

    public RefreshPagesRunnable(ReaderLayoutView readerView) {
        super();
        this.readerLayoutView = readerView;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Both arguments are constant; a refresh with other flags needs a different caller.
        this.readerLayoutView.refreshPages(true, false);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
