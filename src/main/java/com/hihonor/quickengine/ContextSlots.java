/*
 * Coroutine-context holder with a fixed capacity set by the constructor argument. It keeps a
 * values array and a parallel array of thread context elements of the same length, plus a mutable
 * index.
 */
package com.hihonor.quickengine;

import kotlinx.coroutines.ThreadContextElement;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ContextSlots {
    @JvmField
    @NotNull
    public final CoroutineContext context;
    @NotNull
    public final Object[] values;
    @NotNull
    public final ThreadContextElement<Object>[] jobs;
    public int index;

    public ContextSlots(@NotNull CoroutineContext coroutineContext, int i) {
        this.context = coroutineContext;
        this.values = new Object[i];
        this.jobs = new ThreadContextElement[i];
    }
}
