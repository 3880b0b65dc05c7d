/*
 * Extends Continuation with two operations: registering a handler that receives the cancellation
 * cause, and an experimental resume with a value given a dispatcher.
 */
package com.hihonor.quickengine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public interface CancellableContinuationView<T> extends Continuation<T> {
    void invokeOnCancellation(@NotNull Function1<? super Throwable, Unit> function1);

    @ExperimentalCoroutinesApi
    void resumeUndispatched(@NotNull CoroutineDispatcher coroutineDispatcher, T t);
}
