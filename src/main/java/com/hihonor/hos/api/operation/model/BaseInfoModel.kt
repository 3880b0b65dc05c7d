/*
 * Holds the string identifiers of one resource, read from the baseInfo key of ResourceModel. The
 * class only carries data, and which of these ids are set depends on the response.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, so a key absent from the JSON leaves it null.
 */
@JsonClass(generateAdapter = true)
class BaseInfoModel {
    @Json(name = "bannerUid")
    var bannerUid: String? = null

    @Json(name = "cardUid")
    var cardUid: String? = null

    @Json(name = "cpId")
    var cpId: String? = null

    @Json(name = "cpName")
    var cpName: String? = null

    @Json(name = "relativeId")
    var relativeId: String? = null

    @Json(name = "resourceId")
    var resourceId: String? = null

    /**
     * resourceType and sourceType are plain strings, and nothing here checks them against a set of
     * allowed values.
     */
    @Json(name = "resourceType")
    var resourceType: String? = null

    @Json(name = "serviceUid")
    var serviceUid: String? = null

    @Json(name = "sourceType")
    var sourceType: String? = null

    @Json(name = "uniqueId")
    var uniqueId: String? = null
}
