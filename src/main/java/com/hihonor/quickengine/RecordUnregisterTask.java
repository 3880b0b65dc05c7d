/*
 * When the host is destroyed, releases the recorder for that host and then removes this listener
 * from the host, so the cleanup runs once.
 */
package com.hihonor.quickengine;

import org.brivirel.features.Record;

public final class RecordUnregisterTask extends ActivityResultListener {
    public final Record record;
    public final ActionRequest host;

    public RecordUnregisterTask(Record record, ActionRequest actionRequest) {
        this.record = record;
        this.host = actionRequest;
    }

    @Override
    public final void onDestroy() {
        this.record.releaseRecorder(this.host);
        this.host.listeners.removeListener(this);
    }
}
