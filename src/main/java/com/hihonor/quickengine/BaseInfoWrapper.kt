package com.hihonor.quickengine

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.BaseInfoModel

/**
 * Adapts a resource's possibly null base info and the space (booth) it was delivered to;
 * missing values read as empty.
 */
class BaseInfoWrapper(private val spaceCode: String?, private val baseInfo: BaseInfoModel?) : OperationResource.IBaseInfo {
    override val uniqueId: String
        get() = baseInfo?.uniqueId ?: ""
    override val resourceType: String
        get() = baseInfo?.resourceType ?: ""
    override val resourceSource: String
        get() = baseInfo?.sourceType ?: ""
    override val cpId: String
        get() = baseInfo?.cpId ?: ""
    override val relativeId: String
        get() = baseInfo?.relativeId ?: ""
    override val boothId: String
        get() = spaceCode ?: ""
    override val cloudUniqueId: String
        get() = baseInfo?.resourceId ?: ""
    override val bannerUid: String
        get() = baseInfo?.bannerUid ?: ""
}
