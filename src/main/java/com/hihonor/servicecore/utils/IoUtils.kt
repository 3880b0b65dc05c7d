/*
 * Runs a block while a nullable Closeable is open and closes it afterwards. A null Closeable skips
 * the block, and any Exception is only logged.
 */
package com.hihonor.servicecore.utils

import java.io.Closeable

object IoUtils {

    fun safeCall(
        io: Closeable?,
        block: () -> Unit
    ) {
        io?.let {
            try {
                it.use {
                    block()
                }
            } catch (e: Exception) {
                Logger.e("IoUtils safeCall fail: ${e.message}")
            }
        }
    }
}
