package com.hihonor.quickengine.configcenter.executors;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Rejection handler that hands rejected tasks back to the owning executor.
 */
public final class ExecutorRejectionHandler implements RejectedExecutionHandler {
    public final int mType;
    public final Object mExecutor;

    /**
     * Constructor.
     * @param obj param1: Object
     * @param type param2: 0 for this package's executor, otherwise the runtime's executor
     */
    public ExecutorRejectionHandler(Object obj, int type) {
        mType = type;
        mExecutor = obj;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // Type 0 requires mExecutor to be this package's ConcurrentExecutor, and any other type
        // requires the runtime's. A mismatch throws ClassCastException only when a task is
        // rejected.
        switch (mType) {
            case 0:
                ((ConcurrentExecutor.WorkQueue) ((ConcurrentExecutor) mExecutor).workQueue).superOffer(r);
                return;
            default:
                org.brivirel.common.executors.ConcurrentExecutor.enqueue(
                        (org.brivirel.common.executors.ConcurrentExecutor) mExecutor, r);
                return;
        }
    }
}
