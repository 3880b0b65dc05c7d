package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A booth to load resources for: its id is required, the sizes and count are optional.
 */
@JsonClass(generateAdapter = true)
data class BoothInfo(
    @Json(name = "boothId") var boothId: String,
    @Json(name = "boothWidth") var boothWidth: Int? = null,
    @Json(name = "boothHeight") var boothHeight: Int? = null,
    @Json(name = "specTransCount") var specTransCount: Int? = null
)
