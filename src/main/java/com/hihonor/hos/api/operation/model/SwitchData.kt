package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One request switch: its key and its state, both required.
 */
@JsonClass(generateAdapter = true)
data class SwitchData(
    @Json(name = "key") var key: String,
    @Json(name = "status") var status: String
)
