/*
 * SDK link target: package, lowest version code and a nested parameters block, each null when
 * absent.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SdkParamLinkModel {
    @Json(name = "minVersionCode")
    var minVersionCode: String? = null

    @Json(name = "parameters")
    var parameters: SdkParametersModel? = null

    @Json(name = "pkgName")
    var pkgName: String? = null
}
