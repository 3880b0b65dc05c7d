/*
 * Fetches page content from a reader view for the stored page index, line range and all flag, and
 * hands the result to the callback's onPageContent.
 */
package org.brivirel.widgets.view.readerdiv;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PageContentRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final boolean isAll;
    final ReaderLayoutView readerLayoutView;
    final int endLine;
    final int pageIndex;
    final ReaderLayoutView.PageCallback readerPageCallback;
    final int startLine;

    /**
     * The constructor takes the callback second, before the flag, page and lines, which differs
     * from the field order; callers must match this parameter order.
     */
    public PageContentRunnable(ReaderLayoutView view, ReaderLayoutView.PageCallback callback, boolean all, int page, int start, int end) {
        super();
        this.readerLayoutView = view;
        this.readerPageCallback = callback;
        this.isAll = all;
        this.pageIndex = page;
        this.startLine = start;
        this.endLine = end;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Unlike the colour task, the view is not queried at all when the callback is null; only a
        // warning is logged.
        if(this.readerPageCallback != null) {
            this.readerPageCallback.onPageContent(this.readerLayoutView.getPageContent(this.pageIndex, this.startLine,
                    this.endLine, this.isAll));
        } else {
            Log.w("ReaderLayoutView", "getPageContent readerPageCallback is null.");
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
