package com.hihonor.quickengine;

/**
 * A BaseTask that starts itself: execute hands it to the work executor, so doInBackground runs on
 * a background thread and onPostExecute then on the main thread.
 */
public abstract class SimpleAsyncTask extends BaseTask<Object> {
    /** Starts the task; it returns at once. */
    public final void execute() {
        AppExecutors.Work.executor.execute(this);
    }
}
