/*
 * Carries request parameters as five untyped properties, each bound to a JSON key of the same
 * name.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because each property is Any?, Moshi reads its value as whatever the JSON holds: a map, list,
 * string, boolean, Double or null.
 */
@JsonClass(generateAdapter = true)
data class RequestResource(
    /**
     * SDK 版本号
     */
    @Json(name = "sdkVersionCode")
    val sdkVersionCode: Any?,

    /**
     * 城市信息
     */
    @Json(name = "cityCode")
    val cityCode: Any?,

    /**
     * 是否需要定位
     */
    @Json(name = "isRequestLocation")
    val isRequestLocation: Any?,

    /**
     * 展位信息
     */
    @Json(name = "boothInfo")
    val boothInfo: Any?,

    /**
     * 开关数据
     */
    @Json(name = "switches")
    val switches: Any?
)
