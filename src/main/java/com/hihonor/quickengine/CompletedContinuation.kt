/*
 * Holds a result together with an optional cancel handler, cancellation callback, idempotentResume
 * value and cancel cause, each defaulting to null.
 */
package com.hihonor.quickengine

import kotlin.jvm.JvmField

data class CompletedContinuation(
    @JvmField public val result: Any?,
    @JvmField public val cancelHandler: AbstractCancelHandler? = null,
    @JvmField public val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField public val idempotentResume: Any? = null,
    @JvmField public val cancelCause: Throwable? = null
)
