package com.hihonor.quickengine;

/**
 * Runs work on the main thread.
 */
public final class UiThreadUtils {
    private UiThreadUtils() {
    }

    /**
     * Runs the task at once when called on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable task) {
        if (ThreadUtils.isMainThread()) {
            task.run();
        } else {
            ThreadUtils.getMainHandler().post(task);
        }
    }
}
