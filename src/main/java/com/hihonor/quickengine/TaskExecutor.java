/*
 * Hands tasks to one process-wide cached thread pool; getInstance always returns the single
 * Default instance, made when the nested class is first loaded.
 */
package com.hihonor.quickengine;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Runs tasks; {@link #getInstance()} gives the shared background executor of the app.
 */
public interface TaskExecutor {
    void execute(Runnable runnable);

    static TaskExecutor getInstance() {
        return Default.INSTANCE;
    }

    final class Default implements TaskExecutor {
        static final Default INSTANCE = new Default();

        /**
         * A new thread starts whenever no idle one is free, so tasks do not wait behind each
         * other.
         */
        private final ExecutorService service = Executors.newCachedThreadPool();

        private Default() {
        }

        @Override
        public void execute(Runnable runnable) {
            service.execute(runnable);
        }
    }
}
