/*
 * Identifying fields of an icon, read by a generated Moshi adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IconBaseInfoModel {
    @Json(name = "cpId")
    var cpId: String? = null

    @Json(name = "pState")
    var pState: String? = null

    @Json(name = "serviceId")
    var serviceId: String? = null

    /**
     * Key is serviceUId with a capital I; a payload sending serviceUid leaves this null.
     */
    @Json(name = "serviceUId")
    var serviceUId: String? = null
}
