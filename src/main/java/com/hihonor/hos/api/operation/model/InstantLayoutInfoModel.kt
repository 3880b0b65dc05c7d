/*
 * Five layout blocks, each of its own type, any or all of which may be null; TempPresentInfoModel
 * holds the same five types, so a change to one of those types alters both payloads.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstantLayoutInfoModel {
    @Json(name = "typeEightInfo")
    var typeEightInfo: TypeEightInfoModel? = null

    @Json(name = "typeElevenInfo")
    var typeElevenInfo: TypeElevenInfoModel? = null

    @Json(name = "typeNineInfo")
    var typeNineInfo: TypeNineInfoModel? = null

    @Json(name = "typeSevenInfo")
    var typeSevenInfo: TypeSevenInfoModel? = null

    @Json(name = "typeTwoInfo")
    var typeTwoInfo: TypeTwoInfoModel? = null
}
