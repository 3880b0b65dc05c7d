/*
 * Immutable holder for four nullable strings, stored in JSON under appId, key, path and type.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Parameters(
    @Json(name = "appId") val appId: String?,
    @Json(name = "key") val key: String?,
    @Json(name = "path") val path: String?,
    @Json(name = "type") val type: String?
)
