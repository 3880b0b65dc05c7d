/*
 * Holds one reported event for Moshi: source, type and data are required strings, and the event id
 * is optional, defaulting to null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonReport (
    @Json(name = "eventSource")
    var eventSource: String,
    @Json(name = "eventType")
    var eventType: String,
    @Json(name = "eventData")
    var eventData: String,
    @Json(name = "eventId")
    var eventId: String? = null
)
