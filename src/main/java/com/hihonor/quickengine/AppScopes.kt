package com.hihonor.quickengine

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope that app-wide work runs in; it lives as long as the process, and one failed
 * job does not cancel the others.
 */
object AppScopes {
    @JvmField
    val MainScope: CoroutineScope = kotlinx.coroutines.MainScope()
}
