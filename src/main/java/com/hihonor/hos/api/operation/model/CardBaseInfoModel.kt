/*
 * Identifying fields of a card, shared by CardInfoModel and DpRelativeCardInfoModel, so a change
 * here alters both payloads.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardBaseInfoModel {
    @Json(name = "cardId")
    var cardId: String? = null

    @Json(name = "cardSize")
    var cardSize: String? = null

    @Json(name = "cardUid")
    var cardUid: String? = null

    @Json(name = "pState")
    var pState: String? = null

    @Json(name = "previewType")
    var previewType: String? = null

    @Json(name = "serviceId")
    var serviceId: String? = null

    /**
     * Key is serviceUid with a lower-case i; IconBaseInfoModel reads serviceUId instead, and Moshi
     * matches keys case-sensitively.
     */
    @Json(name = "serviceUid")
    var serviceUid: String? = null
}
