package com.hihonor.quickengine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small tasks off the calling thread, one after another in the order they were posted.
 */
public final class TaskDispatcher {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TaskDispatcher");
        thread.setDaemon(true);
        return thread;
    });

    private TaskDispatcher() {
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runAsync(Runnable task) {
        EXECUTOR.execute(task);
    }
}
