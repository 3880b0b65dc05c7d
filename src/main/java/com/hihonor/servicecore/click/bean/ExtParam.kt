/*
 * Holds one optional string stored in JSON under key yybRtExtData.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtParam(
    @Json(name = "yybRtExtData")
    val yybRtExtData: String?
)
