/*
 * Tracks a coroutine whose result a parked thread waits for, and unparks that thread when the
 * coroutine completes.
 */
package com.hihonor.quickengine

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    @JvmField val blockedThread: Thread,
    @JvmField val eventLoop: CoroutineDispatcher?
) : AbstractCoroutine<T>(parentContext, true, true) {

    override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // Only wake the blocked thread when completing from another thread.
        if (Thread.currentThread() != blockedThread)
            // unpark leaves a permit if the thread is not parked yet, so its next park returns
            // immediately.
            LockSupport.unpark(blockedThread)
    }
}
