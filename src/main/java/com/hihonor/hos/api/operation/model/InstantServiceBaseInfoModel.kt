/*
 * Base fields of an instant service, read by a generated Moshi adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstantServiceBaseInfoModel {
    @Json(name = "brandName")
    var brandName: String? = null

    /**
     * Int here but String in TempBaseInfoModel; a value like 2.5 throws JsonDataException here.
     */
    @Json(name = "layoutType")
    var layoutType: Int? = null

    @Json(name = "serviceId")
    var serviceId: String? = null

    @Json(name = "serviceName")
    var serviceName: String? = null
}
