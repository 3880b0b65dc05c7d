/*
 * Job subclass whose childCancelled returns false for every cause; the parent is passed straight
 * to the JobSupport2 constructor.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JobCancelGuard extends JobSupport2 {
    public JobCancelGuard(@Nullable ParentJob parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        return false;
    }
}
