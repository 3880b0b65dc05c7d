package com.hihonor.quickengine

/**
 * A connection to the wisdom matrix service: register() signs this process's terminal on when the
 * connection is set, unregister() signs it off when the connection is dropped.
 */
interface RegistrationListener {
    fun register()

    fun unregister()
}
