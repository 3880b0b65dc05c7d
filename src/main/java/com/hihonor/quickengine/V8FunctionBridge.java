/*
 * Exposes a string handler to V8 script. The first call argument is read as a string, and the
 * handler's result is returned to the script.
 */
package com.hihonor.quickengine;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

public final class V8FunctionBridge implements JavaCallback {
    public final StringArgumentHandler delegate;

    public V8FunctionBridge(StringArgumentHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(V8Object parent, V8Array arguments) {
        return this.delegate.handle(arguments.getString(0));
    }
}
