package com.hihonor.quickengine;

import org.brivirel.honorcard.render.jsruntime.Profiler;
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;

/**
 * Reads Profiler.allowProfiler on every call, so later changes are seen.
 */
public final class ProfilerEnabledCheck implements JsServiceProxy.BooleanCallback {
    @Override
    public final boolean invoke() {
        return Profiler.allowProfiler;
    }
}
