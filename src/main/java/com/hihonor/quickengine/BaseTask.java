package com.hihonor.quickengine;

import android.os.Handler;
import android.os.Looper;

/**
 * Work handed to an executor: doInBackground runs on the executor's thread, then its result goes
 * to onPostExecute on the main thread.
 */
public abstract class BaseTask<Result> implements Runnable {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public abstract Result doInBackground();

    public void onPostExecute(Result result) {
    }

    @Override
    public final void run() {
        final Result result = doInBackground();
        MAIN_HANDLER.post(() -> onPostExecute(result));
    }
}
