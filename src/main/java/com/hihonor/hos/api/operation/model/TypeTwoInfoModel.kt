/*
 * Layout block with an icon, title and subtitle, each an optional string.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TypeTwoInfoModel {
    @Json(name = "iconSize")
    var iconSize: String? = null

    @Json(name = "iconUrl")
    var iconUrl: String? = null

    @Json(name = "subTitle")
    var subTitle: String? = null

    @Json(name = "title")
    var title: String? = null
}
