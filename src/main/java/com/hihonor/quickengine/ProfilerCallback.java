/*
 * V8 callback that returns one of two static values chosen by type, ignoring the JS receiver and
 * arguments. Type 0 returns Profiler.c from the honorcard jsruntime package; any other type
 * returns Profiler.d from the render jsruntime package.
 */
package com.hihonor.quickengine;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import org.brivirel.honorcard.render.jsruntime.Profiler;

public final class ProfilerCallback implements JavaCallback {
    public final int type;

    public ProfilerCallback(int i) {
        this.type = i;
    }

    @Override // com.eclipsesource.v8.JavaCallback
    public final Object invoke(V8Object v8Object, V8Array v8Array) {
        switch (this.type) {
            case 0:
                return Profiler.c;
            default:
                return org.brivirel.render.jsruntime.Profiler.d;
        }
    }
}
