/*
 * Extra blocks of a banner, each its own nested object; a missing block stays null, so readers
 * must null-check each level.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerExtInfoModel {
    @Json(name = "adExtInfo")
    var adExtInfo: AdExtInfoModel? = null

    @Json(name = "appInfo")
    var appInfo: BannerAppInfoModel? = null

    @Json(name = "decorationInfo")
    var decorationInfo: DecorationInfoModel? = null

    @Json(name = "dpRelativeCardInfo")
    var dpRelativeCardInfo: DpRelativeCardInfoModel? = null
}
