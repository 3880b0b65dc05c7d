/*
 * Pairs a reflected Method with a flag saying whether it runs synchronously; toString shows both
 * fields for debugging.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class MethodItem {
    @NonNull
    public final Method method;
    public final boolean isSync;

    public MethodItem(Method method, boolean isSync) {
        this.method = method;
        this.isSync = isSync;
    }

    @Override
    @NonNull
    public final String toString() {
        return "MethodItem{method=" + this.method + ", isSync=" + this.isSync + '}';
    }
}
