/*
 * Material of an ad, read by a generated Moshi adapter: strings, a nested app block and a track
 * list, each null when absent.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MaterialModel {
    @Json(name = "adFlag")
    var adFlag: String? = null

    @Json(name = "adTagDesc")
    var adTagDesc: String? = null

    @Json(name = "appInfo")
    var appInfo: MaterialAppInfoModel? = null

    @Json(name = "clickUrl")
    var clickUrl: String? = null

    @Json(name = "interactType")
    var interactType: String? = null

    @Json(name = "showUrl")
    var showUrl: String? = null

    @Json(name = "styleType")
    var styleType: String? = null

    /**
     * Each element is a TrackUrlsModel; an empty array gives an empty list.
     */
    @Json(name = "trackUrls")
    var trackUrls: List<TrackUrlsModel>? = null
}
