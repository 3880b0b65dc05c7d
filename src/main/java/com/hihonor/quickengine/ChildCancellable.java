/*
 * Coroutine-internal contract that lets a parent job cancel a child through parentCancelled; the
 * ERROR deprecation level makes any Kotlin reference fail to compile.
 */
package com.hihonor.quickengine;

import kotlin.DeprecationLevel;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
@InternalCoroutinesApi
public interface ChildCancellable extends ParentJob {
    @InternalCoroutinesApi
    void parentCancelled(@NotNull ParentHandle parent);
}
