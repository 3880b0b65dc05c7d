/*
 * Delivers a page-removal notice, as a Runnable that PageRemovedDispatcher posts to the UI
 * executor, to the listener that the dispatcher holds.
 */
package org.brivirel.render;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class PageRemoveTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final PageRemovedDispatcher dispatcher;
    final Page page;

    public PageRemoveTask(PageRemovedDispatcher dispatcher, Page page) {
        this.dispatcher = dispatcher;
        this.page = page;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Always passes -1 as the first argument and the removed page as the second.
        dispatcher.listener.onPageRemoved(-1, this.page);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
