/*
 * Mutable result holder defaulting to false, error code 0, index -1 and no link.
 */
package com.hihonor.servicecore.click.bean

data class Result(
    var isSuccess: Boolean = false,
    var errorCode: Int? = 0,
    var index: Int? = -1,
    var link: Link? = null
)
