/*
 * Holds the ad identifiers of an item as parsed by Moshi, each read from the JSON key named in its
 * @Json annotation. They cover the ad, request, impression, unit and media, plus channel details.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, so a key absent from the JSON leaves it null.
 */
@JsonClass(generateAdapter = true)
class AdInfoModel {
    @Json(name = "adId")
    var adId: String? = null

    @Json(name = "adRequestId")
    var adRequestId: String? = null

    @Json(name = "adType")
    var adType: String? = null

    @Json(name = "adUnitId")
    var adUnitId: String? = null

    @Json(name = "adp")
    var adp: String? = null

    @Json(name = "channelInfo")
    var channelInfo: String? = null

    /**
     * Read as one string. Its content is not parsed into fields by this model.
     */
    @Json(name = "extraJson")
    var extraJson: String? = null

    @Json(name = "impId")
    var impId: String? = null

    @Json(name = "mediaId")
    var mediaId: String? = null

    @Json(name = "storeChannel")
    var storeChannel: String? = null

    @Json(name = "subChannel")
    var subChannel: String? = null
}
