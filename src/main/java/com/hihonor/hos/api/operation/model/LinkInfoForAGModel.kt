/*
 * Holds an optional list of link messages, read and written under linkList.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkInfoForAGModel {
    @Json(name = "linkList")
    var linkList: List<LinkMsgModel>? = null
}
