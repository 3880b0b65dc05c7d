/*
 * Callback that produces its result asynchronously, handing back a future instead of a value.
 */
package com.google.common.util.concurrent;

import com.google.common.annotations.GwtCompatible;
import com.hihonor.quickengine.ListenableFuture;

/**
 * 以异步方式产生结果，结果以 future 的形式返回。
 */
@ElementTypesAreNonnullByDefault
@GwtCompatible
public interface a<I, O> {
    ListenableFuture apply() throws Exception;
}
