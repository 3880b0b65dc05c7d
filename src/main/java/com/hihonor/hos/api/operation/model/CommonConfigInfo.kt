package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Config entry made of a sub-method name and its data.
 *
 */
@JsonClass(generateAdapter = true)
data class CommonConfigInfo(
    @Json(name = "subMethod")
    val subMethod: String,
    @Json(name = "data")
    val data: @JvmSuppressWildcards Any,
)
