/*
 * Runs a suspend block at once on the calling thread, with held as its continuation, then passes a
 * non-suspended result to held.makeCompletingOnce. It returns COROUTINE_SUSPENDED when the block
 * suspends or completion must retry. It throws the cause of an exceptional final state, and
 * otherwise unwraps the value through CoroutineUtils.resultOf.
 */
@file:JvmName("UndispatchedRunner")

package com.hihonor.quickengine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("UNCHECKED_CAST")
fun runUndispatched(
    held: JobCompletion,
    completingCancellation: JobCompletion?,
    block: suspend JobCompletion?.() -> Any?,
): Any? {
    // The block is invoked directly with the receiver and the completion as its continuation
    val result = try {
        (block as (JobCompletion?, JobCompletion) -> Any?).invoke(completingCancellation, held)
    } catch (e: Throwable) {
        // Thrown errors are wrapped so they reach makeCompletingOnce like any other result.
        CompletedExceptionHolder(e, false)
    }
    val waitResult = if (result === COROUTINE_SUSPENDED) {
        COROUTINE_SUSPENDED
    } else {
        val finalOut = held.makeCompletingOnce(result)
        if (finalOut === CoroutineUtils.COMPLETING_RETRY) {
            COROUTINE_SUSPENDED
        } else {
            if (finalOut is CompletedExceptionHolder) {
                throw finalOut.cause
            }
            CoroutineUtils.resultOf(finalOut)
        }
    }

    return waitResult
}
