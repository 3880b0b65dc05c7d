/*
 * JS-bridge callback for a profiler timeEnd call. When profiling is allowed, it captures the time
 * at once, builds a label from the call's arguments, and records the end on the profiler executor.
 */
package com.hihonor.quickengine;

import java.util.List;

import org.brivirel.honorcard.render.jsruntime.Profiler;
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;

public final class ProfilerTimeEndListener implements JsServiceProxy.VoidCallback {
    public final Profiler.ProfilerModule profiler;

    public ProfilerTimeEndListener(Profiler.ProfilerModule profilerModule) {
        this.profiler = profilerModule;
    }

    @Override
    public final void call(List list) {
        Profiler.ProfilerModule profilerModule = this.profiler;
        if (!Profiler.allowProfiler) {
            Logger2.log("Profiler", "timeEnd: not allow profiler");
        } else {
            // The timestamp is taken before queuing, so executor delay is not counted in the
            // measurement.
            long nanoTime = System.nanoTime();
            String label = Profiler.buildLabel(list);
            Profiler.executor.execute(() -> profilerModule.timeEnd(label, nanoTime));
        }
    }
}
