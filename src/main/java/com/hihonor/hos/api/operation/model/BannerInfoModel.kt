/*
 * One banner as two nested parts, base fields and extra blocks, each decoded by its own Moshi
 * adapter and null when absent.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerInfoModel {
    @Json(name = "bannerBaseInfo")
    var bannerBaseInfo: BannerBaseInfoModel? = null

    @Json(name = "bannerExtInfo")
    var bannerExtInfo: BannerExtInfoModel? = null
}
