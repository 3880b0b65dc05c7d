/*
 * One link with a linkType Int and five optional parameter blocks, each of its own type; the
 * adapter fills every block present in the JSON without checking it against linkType.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkMsgModel {
    @Json(name = "appPkgParam")
    var appPkgParam: AppPkgParamLinkModel? = null

    @Json(name = "h5Param")
    var h5Param: H5ParamLinkModel? = null

    @Json(name = "linkType")
    var linkType: Int? = null

    @Json(name = "nativeParam")
    var nativeParam: NativeParamLinkModel? = null

    @Json(name = "quickAppParam")
    var quickAppParam: QuickAppParamLinkModel? = null

    @Json(name = "sdkParam")
    var sdkParam: SdkParamLinkModel? = null
}
