/*
 * When Profiler.c is set, the list goes through Profiler.a, and the resulting string is run as an
 * ArgLambdaRunnable of kind 15 on the Profiler.a executor; otherwise the call only logs and
 * returns.
 */
package com.hihonor.quickengine;

import java.util.List;

import org.brivirel.honorcard.render.jsruntime.Profiler;

public final class ProfilerDataListener implements org.brivirel.honorcard.render.jsruntime.ipc.a.f {
    @Override
    public final void a(List list) {
        if (!Profiler.c) {
            Logger.log("Profiler", "saveProfilerData : not allow profiler");
            return;
        }
        String data = Profiler.a(list);
        Profiler.a.execute(new ArgLambdaRunnable(data, 15));
    }
}
