package com.hihonor.quickengine

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.FrequencyCtrlInfoModel
import com.hihonor.hos.api.operation.model.LaunchInfoModel

/**
 * Adapts a resource's possibly null launch info; missing values read as null.
 */
class LaunchInfoWrapper(private val launchInfo: LaunchInfoModel?) : OperationResource.ILaunchInfo {
    override val reportInfo: Any?
        get() = launchInfo?.reportInfo
    override val frequencyCtrlInfoList: List<FrequencyCtrlInfoModel>?
        get() = launchInfo?.frequencyCtrlInfoList
}
