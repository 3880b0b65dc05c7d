/*
 * Defers page setup of a reader view: when run, it passes the view's width and height as they are
 * at that moment, together with the stored page callback, to initPages.
 */
package org.brivirel.widgets.view.readerdiv;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class InitPagesRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final ReaderLayoutView readerLayoutView;
    final ReaderLayoutView.PageCallback readerPageCallback;

    public InitPagesRunnable(ReaderLayoutView view, ReaderLayoutView.PageCallback callback) {
        super();
        this.readerLayoutView = view;
        this.readerPageCallback = callback;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Size is read inside run rather than in the constructor, so the dimensions used are those
        // current when the task executes.
        this.readerLayoutView.initPages(this.readerLayoutView.getWidth(),
                this.readerLayoutView.getHeight(),
                this.readerPageCallback);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
