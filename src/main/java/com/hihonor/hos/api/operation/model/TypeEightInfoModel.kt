/*
 * Layout block with images, titles and two Int flags.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TypeEightInfoModel {
    @Json(name = "backgroundUrl")
    var backgroundUrl: String? = null

    @Json(name = "iconSize")
    var iconSize: String? = null

    @Json(name = "iconUrl")
    var iconUrl: String? = null

    /**
     * isMantle and isPlayButton are Ints, not Booleans, so JSON true or false throws
     * JsonDataException, while 0 and 1 decode.
     */
    @Json(name = "isMantle")
    var isMantle: Int? = null

    @Json(name = "isPlayButton")
    var isPlayButton: Int? = null

    @Json(name = "title")
    var title: String? = null

    @Json(name = "topTitle")
    var topTitle: String? = null
}
