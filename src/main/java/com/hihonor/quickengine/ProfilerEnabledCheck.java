package com.hihonor.quickengine;

import org.brivirel.honorcard.render.jsruntime.Profiler;

/**
 * Reads Profiler.c on every call, so later changes are seen.
 */
public final class ProfilerEnabledCheck implements org.brivirel.honorcard.render.jsruntime.ipc.a.c {
    @Override
    public final boolean invoke() {
        return Profiler.c;
    }
}
