/*
 * Base fields of a banner, filled by a generated Moshi adapter from the key in each @Json name;
 * absent keys leave null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerBaseInfoModel {
    @Json(name = "bannerName")
    var bannerName: String? = null

    @Json(name = "bannerSize")
    var bannerSize: String? = null

    @Json(name = "brand")
    var brand: String? = null

    @Json(name = "brief")
    var brief: String? = null

    /**
     * The two cover URLs are independent strings; either may be null while the other is set.
     */
    @Json(name = "coverPicUnfoldUrl")
    var coverPicUnfoldUrl: String? = null

    @Json(name = "coverPicUrl")
    var coverPicUrl: String? = null

    @Json(name = "target")
    var target: String? = null

    @Json(name = "type")
    var type: String? = null
}
