/*
 * App fields of a card's belongAppInfo, decoded by a generated Moshi adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BelongAppInfoModel {
    @Json(name = "appIconUrl")
    var appIconUrl: String? = null

    @Json(name = "appName")
    var appName: String? = null

    /**
     * Read as a Long, so a fractional JSON number such as 3.5 throws JsonDataException.
     */
    @Json(name = "id")
    var id: Long? = null

    @Json(name = "packageName")
    var packageName: String? = null
}
