/*
 * Two shared executors. direct runs each task at once on the calling thread. mainThread posts each
 * task to the handler from ThreadUtils.getMainHandler, so it runs later rather than inside
 * execute.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ThreadExecutors {
    public static final DirectExecutor direct = new DirectExecutor();
    public static final MainThreadExecutor mainThread = new MainThreadExecutor();

    private ThreadExecutors() {
    }

    public static final class MainThreadExecutor implements Executor {
        @Override // java.util.concurrent.Executor
        public final void execute(@NonNull Runnable runnable) {
            ThreadUtils.getMainHandler().post(runnable);
        }
    }

    public static final class DirectExecutor implements Executor {
        @Override // java.util.concurrent.Executor
        public final void execute(@NonNull Runnable runnable) {
            runnable.run();
        }
    }
}
