/*
 * Applies a colour to a line range of a reader view and reports the outcome: run calls
 * setPageColor with the stored colour, start and end lines and all flag, then passes its boolean
 * result to the callback.
 */
package org.brivirel.widgets.view.readerdiv;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PageColorRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final int color;
    final boolean isAll;
    final ReaderLayoutView readerLayoutView;
    final int endLine;
    final ReaderLayoutView.PageColorCallback readerPageColorCallback;
    final int startLine;

    public PageColorRunnable(ReaderLayoutView view, boolean all, int pageColor, int start, int end, ReaderLayoutView.PageColorCallback callback) {
        super();
        this.readerLayoutView = view;
        this.isAll = all;
        this.color = pageColor;
        this.startLine = start;
        this.endLine = end;
        this.readerPageColorCallback = callback;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The colour is applied even when no callback is set; only the reporting step depends on
        // it.
        boolean isSuccess = this.readerLayoutView.setPageColor(this.color, this.startLine, this.endLine, this.isAll);
        if(this.readerPageColorCallback != null) {
            this.readerPageColorCallback.onFinished(isSuccess);
        } else {
            // A missing callback is logged as a warning rather than thrown, so the boolean result
            // is dropped.
            Log.w("ReaderLayoutView", "setPageColor readerPageColorCallback is null.");
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
