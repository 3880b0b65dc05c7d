package com.hihonor.quickengine

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.utils.AppLogger

/**
 * The default filter of delivered operation resources: a download recommendation whose app is
 * already installed is not shown. Each conversion batch starts with initFilterCondition.
 */
object DefaultResourceFilterHelper {
    @Volatile
    private var checkedCount = 0

    fun initFilterCondition() {
        checkedCount = 0
    }

    fun checkResourceFilterCondition(resource: OperationResource): Boolean {
        checkedCount++
        if (resource.isDownloadRecommend && resource.isDownloadAppInstalled) {
            AppLogger.debug("DefaultResourceFilterHelper->filtered installed download app, index:%s", checkedCount)
            return false
        }
        return true
    }
}
