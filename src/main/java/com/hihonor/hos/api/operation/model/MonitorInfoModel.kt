/*
 * Track data: a plain string list and a list of TrackListModel entries, each null when its key is
 * absent.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MonitorInfoModel {
    @Json(name = "adCommonTracks")
    var adCommonTracks: List<String>? = null

    @Json(name = "trackList")
    var trackList: List<TrackListModel>? = null
}
