/*
 * One group of a response's spaceResourceGroupList.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResourceGroupListModel {
    @Json(name = "groupInfo")
    var groupInfo: GroupInfo? = null

    @Json(name = "recallSourceTypes")
    var recallSourceTypes: List<String>? = null

    /**
     * Elements are typed Any, so each resource arrives as a map, list, string, Double or Boolean
     * and needs conversion before typed use.
     */
    @Json(name = "resources")
    var resources: List<Any>? = null

    @Json(name = "spaceCode")
    var spaceCode: String? = null

    @Json(name = "spaceQueryErrorCode")
    var spaceQueryErrorCode: String? = null
}
