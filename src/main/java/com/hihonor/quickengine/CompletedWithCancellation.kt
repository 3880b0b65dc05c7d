/*
 * Pairs a result value with a handler to run on cancellation.
 */
package com.hihonor.quickengine

import kotlin.jvm.JvmField

data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
