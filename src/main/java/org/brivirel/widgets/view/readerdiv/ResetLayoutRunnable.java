/*
 * Clears the reader view's isInLayoutView flag and logs the field as a warning under the view's
 * log tag and prefix.
 */
package org.brivirel.widgets.view.readerdiv;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ResetLayoutRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final ReaderLayoutView readerLayoutView;

    public ResetLayoutRunnable(ReaderLayoutView view) {
        super();
        this.readerLayoutView = view;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.readerLayoutView.isInLayoutView = false;
        // The log reads the field back after the assignment, so it shows the value just written.
        Log.w("ReaderLayoutView", ReaderLayoutView.LOG_PREFIX + " initPageDatas mIsInLayoutView : " + this
                .readerLayoutView.isInLayoutView);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
