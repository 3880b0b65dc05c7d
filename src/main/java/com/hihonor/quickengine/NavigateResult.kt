package com.hihonor.quickengine

/**
 * Outcome of a navigation to a service (quick app, H5 page, native page, mini program): whether
 * it succeeded and the code that tells which target and which failure.
 */
open class NavigateResult(@JvmField val success: Boolean, @JvmField val code: Int) {

    /** A navigation that reached its target. */
    class Success(code: Int) : NavigateResult(true, code)

    /** A navigation that failed with the given code. */
    class EngineStoreInstance(code: Int) : NavigateResult(false, code)
}
