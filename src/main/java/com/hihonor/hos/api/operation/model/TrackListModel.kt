/*
 * One track entry with event, protocol, type and URL, all optional strings read by a generated
 * Moshi adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TrackListModel {
    @Json(name = "eventType")
    var eventType: String? = null

    @Json(name = "protocol")
    var protocol: String? = null

    @Json(name = "trackType")
    var trackType: String? = null

    @Json(name = "trackUrl")
    var trackUrl: String? = null
}
