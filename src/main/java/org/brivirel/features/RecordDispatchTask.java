/*
 * Defers a recorder dispatch by passing the Record.Task's value to its recorder when run.
 */
package org.brivirel.features;

public final class RecordDispatchTask implements Runnable {
    final Record.Task task;

    public RecordDispatchTask(Record.Task task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        this.task.recorder.dispatch(this.task.value);
    }
}
