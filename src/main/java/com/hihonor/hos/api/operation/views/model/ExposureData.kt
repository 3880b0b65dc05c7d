/*
 * Carries one exposure record with a showId, a state, a time and a duration, read and written as
 * JSON under the same four key names.
 */
package com.hihonor.hos.api.operation.views.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExposureData(
    @Json(name = "showId")
    val showId: String,
    @Json(name = "state")
    val state: String,
    @Json(name = "time")
    val time: Long,
    @Json(name = "duration")
    val duration: Long
)
