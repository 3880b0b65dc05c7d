/*
 * One menu item of a card, all four fields optional strings read by a generated Moshi adapter.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MenuModel {
    @Json(name = "id")
    var id: String? = null

    @Json(name = "itemName")
    var itemName: String? = null

    @Json(name = "link")
    var link: String? = null

    @Json(name = "menuType")
    var menuType: String? = null
}
