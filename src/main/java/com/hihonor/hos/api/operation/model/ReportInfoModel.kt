/*
 * Report identifiers, all read as strings by a generated Moshi adapter and null when absent.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReportInfoModel {
    @Json(name = "activityId")
    var activityId: String? = null

    @Json(name = "apiCode")
    var apiCode: String? = null

    /**
     * Kept as a raw string; no time format is parsed or checked here.
     */
    @Json(name = "displayExpirationTime")
    var displayExpirationTime: String? = null

    @Json(name = "launchId")
    var launchId: String? = null

    @Json(name = "requestId")
    var requestId: String? = null

    @Json(name = "spaceCode")
    var spaceCode: String? = null
}
