/*
 * Position data of an item; the three Int fields must be whole JSON numbers in Int range, so 1.5
 * or 3000000000 throws JsonDataException.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PositionInfoModel {
    @Json(name = "expectIndex")
    var expectIndex: Int? = null

    @Json(name = "indexWeight")
    var indexWeight: Int? = null

    @Json(name = "positionGroup")
    var positionGroup: String? = null

    @Json(name = "sortingIndex")
    var sortingIndex: Int? = null
}
