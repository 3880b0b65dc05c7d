package com.hihonor.hos.api.global

/**
 * Constants of the operation API.
 */
object HosConst {
    /**
     * A switch sent to the service as its state string.
     */
    enum class Switch(val state: String) {
        ON("1"),
        OFF("0")
    }
}
