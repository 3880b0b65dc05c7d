/*
 * A shared, stateless handle whose operations do nothing: dispose has no effect, childCancelled
 * always returns false and getParent returns null. The private constructor makes INSTANCE the only
 * instance, so it can be compared by identity.
 */
package com.hihonor.quickengine;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public final class NonDisposableHandle implements ActiveStateNode, DisposableHandle {
    @NotNull
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final boolean childCancelled(@NotNull Throwable th) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    @Nullable
    public final ParentJob getParent() {
        return null;
    }

    private NonDisposableHandle() {
    }

    @Override
    @NotNull
    public final String toString() {
        return "NonDisposableHandle";
    }
}
