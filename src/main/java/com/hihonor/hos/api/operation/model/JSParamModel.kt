/*
 * JS parameters of a card, each read as a String and null when absent.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JSParamModel {
    @Json(name = "minPlatformVersion")
    var minPlatformVersion: String? = null

    /**
     * Read as a String, so a JSON boolean here throws JsonDataException.
     */
    @Json(name = "preload")
    var preload: String? = null

    @Json(name = "showPackageName")
    var showPackageName: String? = null

    @Json(name = "showUrl")
    var showUrl: String? = null

    @Json(name = "versionCode")
    var versionCode: String? = null
}
