/*
 * Receives profiler records from the JS service. When profiling is not allowed the record is
 * dropped with a log line; otherwise the arguments are formatted on the calling thread and the
 * write is handed to the profiler's executor.
 */
package com.hihonor.quickengine;

import java.util.List;

import org.brivirel.honorcard.render.jsruntime.Profiler;
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;

public final class ProfilerRecordListener implements JsServiceProxy.VoidCallback {
    public final Profiler.ProfilerModule profiler;

    public ProfilerRecordListener(Profiler.ProfilerModule profiler) {
        this.profiler = profiler;
    }

    @Override
    public final void call(List args) {
        if (!Profiler.allowProfiler) {
            Logger3.verbose("Profiler", "record: not allow profiler");
        } else {
            String record = Profiler.formatRecord(args);
            Profiler.executor.execute(new RunnableDispatcher(12, profiler, record));
        }
    }
}
