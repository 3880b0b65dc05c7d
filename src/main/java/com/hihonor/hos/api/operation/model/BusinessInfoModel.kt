/*
 * Business fields read by a generated Moshi adapter; absent keys stay null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BusinessInfoModel {
    @Json(name = "adInfo")
    var adInfo: AdInfoModel? = null

    @Json(name = "algoInfo")
    var algoInfo: AlgoInfoModel? = null

    @Json(name = "deliverType")
    var deliverType: String? = null

    @Json(name = "promoteTarget")
    var promoteTarget: Int? = null

    /**
     * Typed Any, so any JSON shape is accepted: objects arrive as maps, arrays as lists, numbers
     * as Double.
     */
    @Json(name = "shieldList")
    var shieldList: Any? = null
}
