/*
 * An ad id and its material, read by a generated Moshi adapter; either may be null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HwAdInfoModel {
    @Json(name = "adId")
    var adId: String? = null

    @Json(name = "material")
    var material: MaterialModel? = null
}
