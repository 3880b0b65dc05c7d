/*
 * Cancellation handler that disposes the ActiveStateNode it was given whenever onCancel runs,
 * ignoring the cause. invoke casts its argument to Throwable, delegates to onCancel and returns
 * Unit.
 */
package com.hihonor.quickengine;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisposeOnCancel extends JobNodeHandle {
    @NotNull
    public final ActiveStateNode job2;

    public DisposeOnCancel(@NotNull ActiveStateNode activeStateNode) {
        this.job2 = activeStateNode;
    }

    @Override
    public final Object invoke(Object obj) {
        onCancel((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override // com.hihonor.quickengine.JobNodeHandle
    public final void onCancel(@Nullable Throwable th) {
        this.job2.dispose();
    }
}
