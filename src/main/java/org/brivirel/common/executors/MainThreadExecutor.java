/*
 * Runs tasks on the Android main thread: immediately when the caller is already on it, otherwise
 * by posting to the shared main-looper handler. RunOnceFutureTask is a FutureTask whose body runs
 * at most once, however many times run is called.
 */
package org.brivirel.common.executors;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.TaskExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadExecutor implements TaskExecutor {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class RunOnceFutureTask<V> extends FutureTask<V> {

        AtomicBoolean mIsRun;

        public RunOnceFutureTask(Runnable runnable, V result) {
            super(runnable, result);
            this.mIsRun = new AtomicBoolean(false);
        }

        @Override
        public void run() {
            // compareAndSet lets only the first caller, from any thread, pass. Later calls return
            // without running the body or touching the result.
            if (this.mIsRun.compareAndSet(false, true)) {
                super.run();
            }
        }

        public RunOnceFutureTask(Callable<V> callable) {
            super(callable);
            this.mIsRun = new AtomicBoolean(false);
        }
    }

    @Override
    public final void execute(@NonNull Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
