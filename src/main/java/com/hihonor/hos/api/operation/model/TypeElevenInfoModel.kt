/*
 * Layout block with an icon and a small corner mark, whose location, size and URL are all kept as
 * strings.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TypeElevenInfoModel {
    @Json(name = "cornerMarkSmallLoc")
    var cornerMarkSmallLoc: String? = null

    @Json(name = "cornerMarkSmallSize")
    var cornerMarkSmallSize: String? = null

    @Json(name = "cornerMarkSmallUrl")
    var cornerMarkSmallUrl: String? = null

    @Json(name = "iconSize")
    var iconSize: String? = null

    @Json(name = "iconUrl")
    var iconUrl: String? = null
}
