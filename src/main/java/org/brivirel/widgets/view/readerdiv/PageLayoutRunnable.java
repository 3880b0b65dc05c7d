/*
 * Lays out one neighbouring page of a reader view: the forward flag picks either the next or the
 * previous page's view, content and layout, which are passed to layoutPage with the reader view's
 * current width and height.
 */
package org.brivirel.widgets.view.readerdiv;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PageLayoutRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final boolean isForward;
    final ReaderLayoutView readerLayoutView;

    public PageLayoutRunnable(ReaderLayoutView view, boolean forward) {
        super();
        this.readerLayoutView = view;
        this.isForward = forward;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Width and height are read when the task runs, not when it is built.
        int width = this.readerLayoutView.getWidth();
        int height = this.readerLayoutView.getHeight();
        // false selects the previous page and true the next; each run lays out exactly one of the
        // two sets, never both.
        if(!this.isForward) {
            this.readerLayoutView.layoutPage(this.readerLayoutView.prevPageView,
                    this.readerLayoutView.prevPageContent,
                    this.readerLayoutView.prevPageLayout,
                    width,
                    height);
        } else {
            this.readerLayoutView.layoutPage(this.readerLayoutView.nextPageView,
                    this.readerLayoutView.nextPageContent,
                    this.readerLayoutView.nextPageLayout,
                    width,
                    height);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
