package com.hihonor.quickengine

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.JSParamModel

/**
 * A null-safe view over a card's possibly null JS parameters; missing values read as empty.
 */
class JsInfoAdapter(private val jsParam: JSParamModel?) : OperationResource.ICardInfo.IJsInfo {
    override val packageName: String
        get() = jsParam?.showPackageName ?: ""
    override val jsUrl: String
        get() = jsParam?.showUrl ?: ""
    override val preload: String
        get() = jsParam?.preload ?: ""
    override val minPlatformVersion: String
        get() = jsParam?.minPlatformVersion ?: ""
    override val versionCode: String
        get() = jsParam?.versionCode ?: ""
}
