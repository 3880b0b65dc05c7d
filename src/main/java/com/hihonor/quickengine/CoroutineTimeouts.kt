package com.hihonor.quickengine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

/**
 * Runs a suspending call of the HOS service with a time limit; past the limit the block is
 * cancelled and TimeoutCancellationException is thrown.
 */
object CoroutineTimeouts {
    const val DEFAULT_TIMEOUT_MILLIS = 3000L

    suspend fun <T> runWithTimeout(
        timeMillis: Long = DEFAULT_TIMEOUT_MILLIS,
        block: suspend CoroutineScope.() -> T
    ): T = withTimeout(timeMillis, block)
}
